/*
 * Declares paired getter and setter accessors for nine properties: five strings, three longs and
 * one int, where each realmGet$ returns the same type its realmSet$ takes.
 */
package io.realm;

public interface AddressHistoryBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$lon();
    public void realmSet$lon(String value);
    public String realmGet$lat();
    public void realmSet$lat(String value);
    /**
     * addtime, modtime and member are primitive longs, so, unlike the five string properties, they
     * cannot hold null.
     */
    public long realmGet$addtime();
    public void realmSet$addtime(long value);
    public long realmGet$modtime();
    public void realmSet$modtime(long value);
    public long realmGet$member();
    public void realmSet$member(long value);
    public int realmGet$status();
    public void realmSet$status(int value);
}
