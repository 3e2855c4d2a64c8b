/*
 * A subclass of IdMaps with no members of its own, so it works on the same static maps.
 */
package jp.selmelor.support;

public final class ExtendedIdMaps extends IdMaps {}
