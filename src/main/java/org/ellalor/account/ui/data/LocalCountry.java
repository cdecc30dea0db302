/*
 * A country record of abbreviation, name and phone code, built from a string-array resource whose
 * entries split on colons into code, abbreviation and name. Static helpers look up one entry by
 * abbreviation or by name, or load every entry into a list. Each helper returns null for a null
 * context, a null array or no match. Instances parcel their fields in the order abbreviation,
 * name, phone code, and clone as a shallow copy.
 */
package org.ellalor.account.ui.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.ellalor.account.ui.R;

public class LocalCountry implements Parcelable, Cloneable {
    public String mAbbreviation;
    public String mName;
    public String mPhoneCode;
    public static final Creator<LocalCountry> CREATOR = new LocalCountryCreator();


    public static LocalCountry findByAbbreviation(Context context, String abbreviation) {
        if (context == null || TextUtils.isEmpty(abbreviation)) {
            return null;
        }

        // Each element splits into the phone code at index 0, the abbreviation at 1 and the name
        // at 2.
        final String[] countries = context.getResources().getStringArray(R.array.com_accountkit_phone_country_codes);

        if (countries == null) {
            return null;
        }

        // Three-letter codes are mapped to their two-letter form; for example, "USA" becomes "US".
        if (abbreviation.length() > 2) {
            // Scans the two-letter ISO codes for one whose three-letter form matches; an unmatched
            // abbreviation such as "XYZ" is kept as given and then finds no entry.
            for (String iso : Locale.getISOCountries()) {
                if (abbreviation.equals(new Locale("", iso).getISO3Country())) {
                    abbreviation = iso;
                    break;
                }
            }
        }

        for (String string : countries) {
            // This is a case-sensitive exact test against the abbreviation field of each entry.
            String[] strs = string.split(":");
            if (strs.length > 1 && abbreviation.equals(strs[1])) {
                LocalCountry country = new LocalCountry();
                country.mPhoneCode = strs[0];
                country.mAbbreviation = strs[1];
                country.mName = strs[2];
                return country;
            }
        }

        return null;
    }

    /**
     * Returns the first non-null country whose name equals name; TextUtils.equals treats two nulls
     * as equal, so a null name matches a country with a null name.
     */
    public static LocalCountry findByName(List<LocalCountry> countries, String name) {
        if (countries == null) {
            return null;
        }

        for (LocalCountry country : countries) {
            if (country != null && TextUtils.equals(country.mName, name)) {
                return country;
            }
        }

        return null;
    }

    public static LocalCountry findByName(Context context, String name) {
        if (context == null) {
            return null;
        }

        final String[] countries = context.getResources().getStringArray(R.array.com_accountkit_phone_country_codes);

        if (countries == null) {
            return null;
        }

        for (String string : countries) {
            // Substring test on the whole entry, so the name can also hit the code or abbreviation
            // part; the first entry whose text contains it wins.
            if (string.contains(name)) {
                String[] strs = string.split(":");
                LocalCountry country = new LocalCountry();
                country.mPhoneCode = strs[0];
                country.mAbbreviation = strs[1];
                country.mName = strs[2];
                return country;
            }
        }

        return null;
    }

    public static List<LocalCountry> loadFromRes(Context context) {
        if (context == null) {
            return null;
        }
        final String[] countries = context.getResources().getStringArray(R.array.com_accountkit_phone_country_codes);
        if (countries == null || countries.length <= 0) {
            return null;
        }

        // Keeps resource order, with the list sized to the number of entries.
        List<LocalCountry> localCountries = new ArrayList<>(countries.length);
        for (String string : countries) {
            String[] strs = string.split(":");
            LocalCountry country = new LocalCountry();
            country.mPhoneCode = strs[0];
            country.mAbbreviation = strs[1];
            country.mName = strs[2];
            localCountries.add(country);
        }
        return localCountries;
    }

    public LocalCountry() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor below.
        dest.writeString(this.mAbbreviation);
        dest.writeString(this.mName);
        dest.writeString(this.mPhoneCode);
    }

    protected LocalCountry(Parcel in) {
        this.mAbbreviation = in.readString();
        this.mName = in.readString();
        this.mPhoneCode = in.readString();
    }

    @Override
    protected LocalCountry clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the three String fields are shared with the
        // original.
        LocalCountry country = null;
        try {
            country = (LocalCountry) super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return country;
    }
}
