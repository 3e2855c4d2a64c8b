/*
 * A mutable static set that is filled once, when the class loads, with decoded strings.
 */
package jp.selmelor.support;

import java.util.HashSet;
import java.util.Set;

import jp.selmelor.crypto.Base64Decoder;

public final class PackageSets
{
    public static final Set<String> excludedPackages = new HashSet<String>() {{
        add(Base64Decoder.decode(""));
        add(Base64Decoder.decode(""));
    }};
}
