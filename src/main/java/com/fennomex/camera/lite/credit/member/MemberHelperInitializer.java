/*
 * A zero-argument factory that the lazy holder in MemberV6Helper runs to create its single
 * instance.
 */
package com.fennomex.camera.lite.credit.member;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MemberHelperInitializer extends Lambda<MemberV6Helper> implements Function0<MemberV6Helper> {
    public static final MemberHelperInitializer INSTANCE = new MemberHelperInitializer();

    @Override
    public final MemberV6Helper invoke() {
        return new MemberV6Helper(null);
    }

    MemberHelperInitializer() {
        // An arity of 0 matches Function0.
        super(0);
    }
}
