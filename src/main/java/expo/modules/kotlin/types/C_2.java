/*
 * Declares a converter contract: c() reports an ExpectedType, b() reports a flag, and convert()
 * turns a value into another object using a ConversionContext and an optional flag, declaring the
 * many exception types it may throw. The nested a_2 holds shared static behavior. Its convert
 * swaps fixed values in for flagged arguments and then calls the instance convert. Its b always
 * answers true, and implementers such as y_2 forward to it.
 */
package expo.modules.kotlin.types;

import errors.ConversionException;
import expo.modules.kotlin.exception.DynamicCastException;
import expo.modules.kotlin.exception.UnexpectedException;
import expo.modules.kotlin.jni.ExpectedType;
import runtime.ConversionContext;

import java.net.MalformedURLException;

public interface C_2 {
    ExpectedType c();

    boolean b();

    Object convert(Object value, ConversionContext context, boolean isOptional) throws ConversionException,
            expo.modules.kotlin.exception.A_2, expo.modules.kotlin.exception.B_2, DynamicCastException,
            UnexpectedException, expo.modules.kotlin.exception.b_2, expo.modules.kotlin.exception.d_2,
            expo.modules.kotlin.exception.e_2, expo.modules.kotlin.exception.f_2, expo.modules.kotlin.exception.h_2,
            expo.modules.kotlin.exception.n_2, expo.modules.kotlin.exception.o_2, expo.modules.kotlin.exception.p_2,
            expo.modules.kotlin.exception.r_2, expo.modules.kotlin.exception.s_2, expo.modules.kotlin.exception.t,
            expo.modules.kotlin.exception.w_2, expo.modules.kotlin.exception.z_2, IllegalAccessException,
            MalformedURLException;

    abstract class a_2 {
        // Applies the default values for the arguments flagged in defaultMask.
        public static Object convert(C_2 converter, Object value, ConversionContext context, boolean isOptional,
                int defaultMask, Object marker) throws ConversionException,
                expo.modules.kotlin.exception.A_2, expo.modules.kotlin.exception.B_2, DynamicCastException,
                UnexpectedException, expo.modules.kotlin.exception.b_2, expo.modules.kotlin.exception.d_2,
                expo.modules.kotlin.exception.e_2, expo.modules.kotlin.exception.f_2, expo.modules.kotlin.exception.h_2,
                expo.modules.kotlin.exception.n_2, expo.modules.kotlin.exception.o_2, expo.modules.kotlin.exception.p_2,
                expo.modules.kotlin.exception.r_2, expo.modules.kotlin.exception.s_2, expo.modules.kotlin.exception.t,
                expo.modules.kotlin.exception.w_2, expo.modules.kotlin.exception.z_2, IllegalAccessException,
                MalformedURLException {
            // A non-null marker is rejected before any conversion, so callers must pass null to
            // reach the converter.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: convert");
            }
            // Bit 2 of defaultMask replaces the context with null and bit 4 replaces isOptional
            // with false, while value always passes through. For example, mask 6 with isOptional
            // true calls convert(value, null, false), and mask 0 passes all three unchanged.
            return converter.convert(value, (defaultMask & 2) != 0 ? null : context, (defaultMask & 4) != 0 ? false : isOptional);
        }

        /**
         * The converter argument is never consulted; the result is always true.
         */
        public static boolean b(C_2 converter) {
            return true;
        }
    }
}
