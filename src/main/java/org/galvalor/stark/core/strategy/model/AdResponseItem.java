package org.galvalor.stark.core.strategy.model;

public class AdResponseItem {
}
