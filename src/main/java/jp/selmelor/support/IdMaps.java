/*
 * Static collections shared by every caller: two maps linking names and numeric ids in each
 * direction, and a set of registered names. Nothing here keeps the three in step.
 */
package jp.selmelor.support;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IdMaps
{
    public static final Map<String, Long> nameToId = new HashMap<>();
    public static final Map<Long, String> idToName = new HashMap<>();
    public static final Set<String> registeredNames = new HashSet<>();
}
