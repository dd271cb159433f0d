/*
 * Holds one set of remotely supplied app settings as a mutable bean: each annotated field has a
 * plain getter and setter that store and return values unchanged, with no validation. Because the
 * fields are boxed types, any setting not yet supplied reads as null, except the gods list, which
 * starts empty. Two methods derive values rather than just returning them: the URL getter swaps in
 * a fixed address when the stored one is blank, and getVersion unboxes the config version number.
 * toString reports only a handful of the settings.
 */
package in.bellavik.tamil.devotionalsongs;

import java.util.ArrayList;
import java.util.List;

import unnamed.RemoteConfigField;
import unnamed.VersionedConfig;

public class PaadalConfig implements VersionedConfig {

    /**
     * Every field is a wrapper type, so callers must handle null for any setting the remote source
     * did not supply; the Boolean flags in particular need a null check or a default before use in
     * a condition.
     */
    private @RemoteConfigField Boolean PrefAppAdBannerEnabled;
    private @RemoteConfigField String PrefAppAdBannerId;
    private @RemoteConfigField Integer PrefAppAdBannerLoadMsec;
    private @RemoteConfigField Boolean PrefAppAdIntersEnabled;
    private @RemoteConfigField String PrefAppAdIntersId;
    private @RemoteConfigField Integer PrefAppAdIntersLoadMsec;
    private @RemoteConfigField Boolean PrefAppAdMidEnabled;
    private @RemoteConfigField Integer PrefAppAdMidIntrvlDwnldCount;
    private @RemoteConfigField Boolean PrefAppAnalyticsEnabled;
    private @RemoteConfigField Boolean PrefAppAnalyticsTrkDownloadHits;
    private @RemoteConfigField Boolean PrefAppAnalyticsTrkScreenHits;
    private @RemoteConfigField Boolean PrefAppNotificationServiceEnabled;
    private @RemoteConfigField Boolean PrefAppRatingsEnabled;
    private @RemoteConfigField String PrefAppRatingsMsg;
    private @RemoteConfigField Integer PrefAppRatingsShowAfterDays;
    private @RemoteConfigField Boolean PrefAppRatingsShowMsg;
    /**
     * The only field with an initial value, so the getter returns an empty list rather than null
     * until the setter replaces it.
     */
    private @RemoteConfigField List<PrefPaadalGod> PrefPaadalGods = new ArrayList<PrefPaadalGod>();
    private @RemoteConfigField Integer PrefPaadalLangId;
    private @RemoteConfigField Integer PrefPaadalRemoteCfgThoguppuVer;
    private @RemoteConfigField String PrefPaadalRemoteCfgUpdatesT1;
    private @RemoteConfigField String PrefPaadalRemoteCfgUpdatesT2;
    private @RemoteConfigField String PrefPaadalRemoteCfgUpdatesT3;
    private @RemoteConfigField Integer PrefPaadalRemoteCfgVer;
    private @RemoteConfigField String PrefPaadalRemoteVersionName;
    private @RemoteConfigField String PrefPaadalURL;


    /**
     * Fixed identifier for this config type, independent of any field value.
     */
    public String getName() {
        return "PaadalConfig";
    }

    //@formatter:off
    public Boolean getPrefAppAdBannerEnabled() { return PrefAppAdBannerEnabled; }
    public String  getPrefAppAdBannerId() { return PrefAppAdBannerId; }
    public Integer getPrefAppAdBannerLoadMsec() { return PrefAppAdBannerLoadMsec; }
    public Boolean getPrefAppAdIntersEnabled() { return PrefAppAdIntersEnabled; }
    public String  getPrefAppAdIntersId() { return PrefAppAdIntersId; }
    public Integer getPrefAppAdIntersLoadMsec() { return PrefAppAdIntersLoadMsec; }
    public Boolean getPrefAppAdMidEnabled() { return PrefAppAdMidEnabled; }
    public Integer getPrefAppAdMidIntrvlDwnldCount() { return PrefAppAdMidIntrvlDwnldCount; }
    public Boolean getPrefAppAnalyticsEnabled() { return PrefAppAnalyticsEnabled; }
    public Boolean getPrefAppAnalyticsTrkDownloadHits() { return PrefAppAnalyticsTrkDownloadHits; }
    public Boolean getPrefAppAnalyticsTrkScreenHits() { return PrefAppAnalyticsTrkScreenHits; }
    public Boolean getPrefAppNotificationServiceEnabled() { return PrefAppNotificationServiceEnabled; }
    public Boolean getPrefAppRatingsEnabled() { return PrefAppRatingsEnabled; }
    public String  getPrefAppRatingsMsg() { return PrefAppRatingsMsg; }
    public Integer getPrefAppRatingsShowAfterDays() { return PrefAppRatingsShowAfterDays; }
    public Boolean getPrefAppRatingsShowMsg() { return PrefAppRatingsShowMsg; }
    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this config and
     * in toString.
     */
    public List<PrefPaadalGod>  getPrefPaadalGods() { return PrefPaadalGods; }
    public Integer getPrefPaadalLangId() { return PrefPaadalLangId; }
    public Integer getPrefPaadalRemoteCfgThoguppuVer() { return PrefPaadalRemoteCfgThoguppuVer; }
    public String  getPrefPaadalRemoteCfgUpdatesT1() { return PrefPaadalRemoteCfgUpdatesT1; }
    public String  getPrefPaadalRemoteCfgUpdatesT2() { return PrefPaadalRemoteCfgUpdatesT2; }
    public String  getPrefPaadalRemoteCfgUpdatesT3() { return PrefPaadalRemoteCfgUpdatesT3; }
    public Integer getPrefPaadalRemoteCfgVer() { return PrefPaadalRemoteCfgVer; }
    public String  getPrefPaadalRemoteVersionName() { return PrefPaadalRemoteVersionName; }

    /**
     * Falls back when the stored URL is null, empty or whitespace only, e.g. "   " trims to "" and
     * yields the fixed address. A non-blank value is returned as stored, untrimmed, so " abc "
     * keeps its spaces.
     */
    public String  getPrefPaadalURL() {
        return PrefPaadalURL != null && !PrefPaadalURL.trim().isEmpty()
                ? PrefPaadalURL
                : "https://googledrive.com/host/YOUR_FOLDER_ID";
        //@formatter:on
    }

    /**
     * The config version reported through the VersionedConfig interface, taken from the remote
     * config version setting.
     */
    @Override
    public int getVersion() {
        // The Integer is unboxed to int, so PrefPaadalRemoteCfgVer must be set before this is
        // called; a null value throws NullPointerException here.
        return getPrefPaadalRemoteCfgVer();
    }


    //@formatter:off
    public void setPrefAppAdBannerEnabled(Boolean val) { PrefAppAdBannerEnabled = val; }
    public void setPrefAppAdBannerId(String val) { PrefAppAdBannerId = val; }
    public void setPrefAppAdBannerLoadMsec(Integer val) { PrefAppAdBannerLoadMsec = val; }
    public void setPrefAppAdIntersEnabled(Boolean val) { PrefAppAdIntersEnabled = val; }
    public void setPrefAppAdIntersId(String val) { PrefAppAdIntersId = val; }
    public void setPrefAppAdIntersLoadMsec(Integer val) { PrefAppAdIntersLoadMsec = val; }
    public void setPrefAppAdMidEnabled(Boolean val) { PrefAppAdMidEnabled = val; }
    public void setPrefAppAdMidIntrvlDwnldCount(Integer val) { PrefAppAdMidIntrvlDwnldCount = val; }
    public void setPrefAppAnalyticsEnabled(Boolean val) { PrefAppAnalyticsEnabled = val; }
    public void setPrefAppAnalyticsTrkDownloadHits(Boolean val) { PrefAppAnalyticsTrkDownloadHits = val; }
    public void setPrefAppAnalyticsTrkScreenHits(Boolean val) { PrefAppAnalyticsTrkScreenHits = val; }
    public void setPrefAppNotificationServiceEnabled(Boolean val) { PrefAppNotificationServiceEnabled = val; }
    public void setPrefAppRatingsEnabled(Boolean val) { PrefAppRatingsEnabled = val; }
    public void setPrefAppRatingsMsg(String val) { PrefAppRatingsMsg = val; }
    public void setPrefAppRatingsShowAfterDays(Integer val) { PrefAppRatingsShowAfterDays = val; }
    public void setPrefAppRatingsShowMsg(Boolean val) { PrefAppRatingsShowMsg = val; }
    /**
     * Stores the given reference directly, replacing the initial empty list; passing null makes
     * the getter return null and toString print "null" for the gods.
     */
    public void setPrefPaadalGods(List<PrefPaadalGod> val) { PrefPaadalGods = val; }
    public void setPrefPaadalLangId(Integer val) { PrefPaadalLangId = val; }
    public void setPrefPaadalRemoteCfgThoguppuVer(Integer val) { PrefPaadalRemoteCfgThoguppuVer = val; }
    public void setPrefPaadalRemoteCfgUpdatesT1(String val) { PrefPaadalRemoteCfgUpdatesT1 = val; }
    public void setPrefPaadalRemoteCfgUpdatesT2(String val) { PrefPaadalRemoteCfgUpdatesT2 = val; }
    public void setPrefPaadalRemoteCfgUpdatesT3(String val) { PrefPaadalRemoteCfgUpdatesT3 = val; }
    /**
     * Feeds getVersion, which needs this value to be non-null.
     */
    public void setPrefPaadalRemoteCfgVer(Integer val) { PrefPaadalRemoteCfgVer = val; }
    public void setPrefPaadalRemoteVersionName(String val) { PrefPaadalRemoteVersionName = val; }
    public void setPrefPaadalURL(String val) { PrefPaadalURL = val; }
    //@formatter:on

    @Override
    public String toString() {
        // Covers only language, version, the two ratings flags and the gods list; unset values
        // print as "null", and the list prints through its own toString, e.g. "[]" when empty.
        return "Paadal{ Lang:" + getPrefPaadalLangId() +
                ", Ver:" + getPrefPaadalRemoteCfgVer() +
                ", AppRatings:" + getPrefAppRatingsEnabled() +
                ", AppRatingsMsgShow:" + getPrefAppRatingsShowMsg() +
                ", Gods: " + getPrefPaadalGods() +
        "}";
    }

}
