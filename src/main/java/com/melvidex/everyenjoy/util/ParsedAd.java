/*
 * Mutable holder for a flags byte, manufacturer code, local name and UUID list.
 */
package com.melvidex.everyenjoy.util;

import java.util.List;
import java.util.UUID;

class ParsedAd {
    public byte flags;
    public short manufacturer;
    public String localName;
    public List<UUID> uuids;
}
