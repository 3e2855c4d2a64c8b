/*
 * Stand-in: the package names that PackageSets passes here are hidden on purpose, and this
 * project decodes none of them. It returns its argument unchanged.
 */
package jp.selmelor.crypto;

public final class Base64Decoder {

    /**
     * Returns encoded exactly as given, with nothing decoded, so the result always equals the
     * argument, null included.
     */
    public static String decode(final String encoded) {
        return encoded;
    }
}
