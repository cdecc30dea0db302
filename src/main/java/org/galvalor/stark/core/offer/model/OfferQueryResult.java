/*
 * Groups rows read by OfferDao.getOfferRecord: ids in cursor order and a map from id to entry;
 * both stay null if that query fails.
 */
package org.galvalor.stark.core.offer.model;

import java.util.ArrayList;
import java.util.HashMap;

public class OfferQueryResult {
    public ArrayList<String> offerIdList;
    public HashMap<String, OfferInfoEntry> offerInfoMap;
}
