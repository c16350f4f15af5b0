package org.lsposed.hiddenapibypass;

import java.util.HashSet;

/**
 * The signature prefixes exempted from the hidden-API checks so far. The app adds to this set and
 * hands the whole set to {@link i_2#b}, which passes it on to {@link HiddenApiBypass}.
 */
public final class h {
    public static final HashSet<String> a = new HashSet<>();

    private h() {
    }
}
