/*
 * Provides a converter base that rejects null before converting. convert() checks the value, then
 * forwards a non-null value with the same context and optional flag to the abstract d(); a null
 * value throws w_2 instead. Subclasses implementing d() therefore never receive null. b() forwards
 * to C_2.a_2 and so returns true, while c() stays abstract for subclasses.
 */
package expo.modules.kotlin.types;

import errors.ConversionException;
import expo.modules.kotlin.exception.DynamicCastException;
import expo.modules.kotlin.exception.UnexpectedException;
import runtime.ConversionContext;

import java.net.MalformedURLException;

public abstract class y_2 implements C_2 {
    @Override
    public boolean b() {
        return C_2.a_2.b(this);
    }

    @Override
    public Object convert(Object value, ConversionContext context, boolean isOptional) throws ConversionException,
            expo.modules.kotlin.exception.A_2, expo.modules.kotlin.exception.B_2, DynamicCastException,
            UnexpectedException, expo.modules.kotlin.exception.b_2, expo.modules.kotlin.exception.d_2,
            expo.modules.kotlin.exception.e_2, expo.modules.kotlin.exception.f_2, expo.modules.kotlin.exception.h_2,
            expo.modules.kotlin.exception.n_2, expo.modules.kotlin.exception.o_2, expo.modules.kotlin.exception.p_2,
            expo.modules.kotlin.exception.r_2, expo.modules.kotlin.exception.s_2, expo.modules.kotlin.exception.t,
            expo.modules.kotlin.exception.w_2, expo.modules.kotlin.exception.z_2, IllegalAccessException,
            MalformedURLException {
        // Null is rejected even when isOptional is true, because the flag reaches d() only
        // together with a non-null value.
        if (value != null) {
            return d(value, context, isOptional);
        }
        throw new expo.modules.kotlin.exception.w_2();
    }

    /**
     * Subclasses do the actual conversion here and may rely on value being non-null on entry,
     * since convert() is the only shown caller.
     */
    public abstract Object d(Object value, ConversionContext context, boolean isOptional) throws ConversionException,
            expo.modules.kotlin.exception.A_2, expo.modules.kotlin.exception.B_2, DynamicCastException,
            UnexpectedException, expo.modules.kotlin.exception.b_2, expo.modules.kotlin.exception.d_2,
            expo.modules.kotlin.exception.e_2, expo.modules.kotlin.exception.f_2, expo.modules.kotlin.exception.h_2,
            expo.modules.kotlin.exception.n_2, expo.modules.kotlin.exception.o_2, expo.modules.kotlin.exception.p_2,
            expo.modules.kotlin.exception.r_2, expo.modules.kotlin.exception.s_2, expo.modules.kotlin.exception.t,
            expo.modules.kotlin.exception.w_2, expo.modules.kotlin.exception.z_2, IllegalAccessException,
            MalformedURLException;
}
