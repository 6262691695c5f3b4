package expo.modules.picketappupdates;

public final class R {
    private R() {
    }

    public static final class xml {
        public static int picket_update_paths = 2132148233;

        private xml() {
        }
    }
}
