package expo.modules.picketbackupcrypto;

/**
 * Compile-time constants - provides access by ID to different resources.
 * 
 * This class holds constants and values that are read by the compiler.
 */
public final class R {

    private R(){
        // Non-instantiable.
    }
}
