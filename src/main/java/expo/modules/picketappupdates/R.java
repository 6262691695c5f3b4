package expo.modules.picketappupdates;

public final class R {

    private R(){
        // Non-instantiable.
    }

    public static final class xml {
        private xml() {
            // Non-instantiable.
        }

        public static int picket_update_paths = 2132082697;
    }
}
