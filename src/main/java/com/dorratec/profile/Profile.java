/*
 * Holds one user's profile as string fields, each tied to an integer term key, and converts it to
 * and from the Notice3 and Notice2 network messages. The Notice3 constructor walks the message's
 * terms and switches on each key to fill a field or append to a list. buildRequest does the
 * reverse: it writes one term per non-empty field and one per list element, optionally starting
 * from the cached profile after stripping the keys in ignoredTypes. Parceling, copyFrom and the
 * logged-in constructor all go through these two conversions. The remaining methods parse the
 * string fields as ints or booleans and test bits in the flags mask.
 */
package com.dorratec.profile;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.db.helper.UserProfileCache;
import com.dorratec.main.AppContext;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Details;
import com.lorlerex.network.proto.Notice2;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.Term;
import com.lorlerex.util.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Profile implements Parcelable, Cloneable {

    /**
     * Scalar fields hold the raw string value of a single term key; a key seen more than once
     * keeps only its last value.
     */
    public String type1Value;
    public String type2Value;
    public String type3Value;
    public String type5Value;
    public String gender;
    public String type7Value;
    public String type8Value;
    public String type9Value;
    public String birthday;
    public String age;
    public String type12Value;
    public String type13Value;
    public String type14Value;
    public String type15Value;
    public String type16Value;
    public String type17Value;
    public String type18Value;
    public String fullName;
    public String type20Value;
    public String type21Value;
    public String type22Value;
    public String type23Value;
    public String type24Value;
    public String type25Value;
    public String type26Value;
    public String type27Value;
    public String locationText;
    public String type29Value;

    /**
     * List fields collect every term that has a repeating key (30, 31, 36, 60 and 70), in message
     * order; they stay null when no such term arrives.
     */
    public ArrayList<String> hobbyList;
    public ArrayList<String> interestList;
    public String introduction;
    public String defaultSignature;

    public ArrayList<String> favoriteList;
    public String type37Value;
    public String stateFlag;
    public String type42Value;
    public String type43Value;
    public String type44Value;

    public String verifiedFlag;
    public String displayName;
    public String type50Value;

    public String type58Value;
    public String type59Value;
    public ArrayList<String> languageList;
    public String type61Value;
    public String type62Value;

    public String onlineFlag;
    public String type67Value;
    public String type68Value;
    public String weightValue;
    public ArrayList<String> labelList;
    public String type71Value;

    public String type73Value;
    public String type74Value;
    public String type75Value;
    public String type76Value;
    public String type77Value;
    public String type78Value;
    public String type79Value;
    public String type82Value;
    public String blockedFlag;
    public String type81Value;

    public String levelValue;
    public String heightValue;
    public String scoreValue;
    public String countValue;
    public String pointValue;
    public String coinValue;
    public String giftValue;
    public String type89Value;
    public String type91Value;
    public String type1022Value;
    public String stateValue;
    public String type1024Value;
    public String type1025Value;
    public String totalValue;
    public String type1027Value;
    public String flagText;

    // Keys written by this class; removed from a cached profile before it is rebuilt
    private static List<Integer> ignoredTypes = null;

    public Details location;
    public String userId;
    public String nickname;
    /**
     * Bit mask read from and written to the message timestamp; isHidden, hasSpecialFlag,
     * isFlagged, the hasFlagBit methods and ProfileTypeHolder.resolveType all test this value.
     */
    public long flags;

    static {
        // Arrays.asList gives a fixed-size list, and contains scans it linearly, so each cached
        // term costs one pass over these keys during removeIgnoredTypes.
        ignoredTypes = Arrays.asList(1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
                19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 36, 37, 40, 42, 43,
                44, 47, 49, 50, 58, 59, 60, 61, 62, 66, 67, 68, 69, 70, 71, 72,
                73, 74, 75, 76, 77, 78, 79, 82, 84, 81, 93, 1001, 99, 1000,
                1006, 1008, 1007, 89, 91, 1022, 1023, 1024, 1025, 1026, 1027, 1028);
    }

    /**
     * With true, the instance takes only the subset of fields that copyFrom copies from the cached
     * profile; with false, every field stays null and flags stays 0.
     */
    public Profile(boolean isLoggedInUser) {
        if (isLoggedInUser) {
            copyFrom(UserProfileCache.getInstance().getProfile());
        }
    }

	public Profile(Notice3 notice) {
		// A null message, or one with no sections, leaves every field at its default, and flags is
		// not read either.
		if (notice == null)
			return;

		List<Term> sections = notice.getSections();
		if (sections == null)
			return;

		flags = notice.getTimestamp();
		location = notice.getOwner();

        nickname = notice.getTitle();
        userId = notice.getBody();
		
		// Lists start as null rather than empty, so a profile without any key-30 terms keeps
		// hobbyList null, and buildSummary and getPhotoUrls then skip it.
		hobbyList = null;
        interestList = null;
        favoriteList = null;
        languageList = null;
        labelList = null;

        // Unknown keys fall to the default branch and are dropped; they reach the server again
        // only if buildRequest(true) keeps them from the cache.
        for (Term term : sections) {
            switch (term.getKey()) {
                case 1:
                    type1Value = term.getValue();
                    break;
                case 2:
                    type2Value = term.getValue();
                    break;
                case 3:
                    type3Value = term.getValue();
                    break;
                case 5:
                    type5Value = term.getValue();
                    break;
                case 6:
                    gender = term.getValue();
                    break;
                case 7:
                    type7Value = term.getValue();
                    break;
                case 8:
                    type8Value = term.getValue();
                    break;
                case 9:
                    type9Value = term.getValue();
                    break;
                case 10:
                    // Age is derived here rather than read from key 11, which has no case; a date
                    // that FormatUtils cannot turn into an age returns -1, which becomes a null
                    // age.
                    birthday = term.getValue();
                    int bAge = FormatUtils.ageFromDate(term.getValue());
                    age = (bAge == -1) ? null : String.valueOf(bAge);
                    break;
                case 12:
                    type12Value = term.getValue();
                    break;
                case 13:
                    type13Value = term.getValue();
                    break;
                case 14:
                    type14Value = term.getValue();
                    break;
                case 15:
                    type15Value = term.getValue();
                    break;
                case 16:
                    type16Value = term.getValue();
                    break;
                case 17:
                    type17Value = term.getValue();
                    break;
                case 18:
                    type18Value = term.getValue();
                    break;
                case 19:
                    fullName = term.getValue();
                    break;
                case 20:
                    type20Value = term.getValue();
                    break;
                case 21:
                    type21Value = term.getValue();
                    break;
                case 22:
                    type22Value = term.getValue();
                    break;
                case 23:
                    type23Value = term.getValue();
                    break;
                case 24:
                    type24Value = term.getValue();
                    break;
                case 25:
                    type25Value = term.getValue();
                    break;
                case 26:
                    type26Value = term.getValue();
                    break;
                case 27:
                    type27Value = term.getValue();
                    break;
                case 28:
                    locationText = term.getValue();
                    break;
                case 29:
                    type29Value = term.getValue();
                    break;
                case 30:
                    if (hobbyList == null)
                        hobbyList = new ArrayList<String>();
                    hobbyList.add(term.getValue());
                    break;
                case 31:
                    if (interestList == null)
                        interestList = new ArrayList<String>();
                    interestList.add(term.getValue());
                    break;
                case 32:
                    introduction = term.getValue();
                    break;
                case 33:
                    defaultSignature = term.getValue();
                    break;
                case 36:
                    if (favoriteList == null)
                        favoriteList = new ArrayList<String>();
                    favoriteList.add(term.getValue());
                    break;
                case 37:
                    type37Value = term.getValue();
                    break;
                case 40:
                    stateFlag = term.getValue();
                    break;
                case 42:
                    type42Value = term.getValue();
                    break;
                case 43:
                    type43Value = term.getValue();
                    break;
                case 44:
                    type44Value = term.getValue();
                    break;
                case 47:
                    verifiedFlag = term.getValue();
                    break;
                case 49:
                    displayName = term.getValue();
                    break;
                case 50:
                    type50Value = term.getValue();
                    break;
                case 58:
                    type58Value = term.getValue();
                    break;
                case 59:
                    type59Value = term.getValue();
                    break;
                case 60:
                    if (languageList == null)
                        languageList = new ArrayList<String>();
                    languageList.add(term.getValue());
                    break;
                case 61:
                    type61Value = term.getValue();
                    break;
                case 62:
                    type62Value = term.getValue();
                    break;
                case 66:
                    onlineFlag = term.getValue();
                    break;
                case 67:
                    type67Value = term.getValue();
                    break;
                case 68:
                    type68Value = term.getValue();
                    break;
                case 69:
                    weightValue = term.getValue();
                    break;
                case 70:
                    if (labelList == null)
                        labelList = new ArrayList<String>();
                    labelList.add(term.getValue());
                    break;
                case 71:
                    type71Value = term.getValue();
                    break;
                case 73:
                    type73Value = term.getValue();
                    break;
                case 74:
                    type74Value = term.getValue();
                    break;
                case 75:
                    type75Value = term.getValue();
                    break;
                case 76:
                    type76Value = term.getValue();
                    break;
                case 77:
                    type77Value = term.getValue();
                    break;
                case 78:
                    type78Value = term.getValue();
                    break;
                case 79:
                    type79Value = term.getValue();
                    break;
                case 81:
                    type81Value = term.getValue();
                    break;
                case 82:
                    type82Value = term.getValue();
                    break;
                case 84:
                    blockedFlag = term.getValue();
                    break;
                case 89:
                    type89Value = term.getValue();
                    break;
                case 91:
                    type91Value = term.getValue();
                    break;
                case 93:
                    levelValue = term.getValue();
                    break;
                case 99:
                    scoreValue = term.getValue();
                    break;
                case 1000:
                    countValue = term.getValue();
                    break;
                case 1001:
                    heightValue = term.getValue();
                    break;
                case 1006:
                    pointValue = term.getValue();
                    break;
                case 1007:
                    coinValue = term.getValue();
                    break;
                case 1008:
                    giftValue = term.getValue();
                    break;
                case 1022:
                    type1022Value = term.getValue();
                    break;
                case 1023:
                    stateValue = term.getValue();
                    break;
                case 1024:
                    type1024Value = term.getValue();
                    break;
                case 1025:
                    type1025Value = term.getValue();
                    break;
                case 1026:
                    totalValue = term.getValue();
                    break;
                case 1027:
                    type1027Value = term.getValue();
                    break;
                case 1028:
                    flagText = term.getValue();
                    break;
                default:
                    break;
            }

		}

        // Cuts an overlong key-32 introduction at parse time, so the 300-character cap also holds
        // for profiles that came from the network.
        trimIntroduction();
	}

	/**
	 * Sets only four fields; stateFlag becomes the decimal text of the level, so level 1 gives "1"
	 * and buildSimpleRequest turns it back into 1, while level 2 gives "2" and comes back as 0.
	 */
	public Profile(Notice2 notice) {
		if (notice == null)
			return;
		
		userId = notice.getBody();
        stateFlag = String.valueOf(notice.getLevel());
        flags = notice.getTimestamp();
        nickname = notice.getTitle();
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        try {
            byte[] bytes = buildRequest(false).toByteArray();
            out.writeInt(bytes.length);
            out.writeByteArray(bytes);
        } catch (OutOfMemoryError oome) {
            // Allocating the byte array can run out of memory on a large profile; that case goes
            // to the app-wide handler and the parcel then lacks the profile data.
            AppContext.getInstance().handleOutOfMemory(oome);
        }
    }

    private void trimIntroduction() {
        // Keeps at most the first 300 chars; a 450-char introduction becomes its first 300 chars,
        // and null or empty stays as it is.
        if (!TextUtils.isEmpty(introduction) && introduction.length() > 300)
            introduction = introduction.substring(0, 300);
    }

    /**
     * Each present part is added with a leading " / " separator, and the first separator is then
     * dropped. With age "25", gender "F", no type9Value and hobbies [a, b], the builder holds " /
     * 25 / F / a, b" and the result is "25 / F / a, b". With no parts the result is an empty
     * string.
     */
    public String buildSummary() {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(age))
            builder.append(" / ").append(age);
        if (!TextUtils.isEmpty(gender))
            builder.append(" / ").append(gender);
        if (!TextUtils.isEmpty(type9Value))
            builder.append(" / ").append(type9Value);
        if (hobbyList != null)
            builder.append(" / ").append(TextUtils.join(", ", hobbyList));

        return builder.substring(builder.length() == 0 ? 0 : " / ".length());
    }

    /**
     * The text is split on single spaces: "Ann Lee" gives "Lee", a single word such as "Ann" is
     * returned whole, and "A B C" gives "B", so any words after the second are lost.
     */
    public String getLastName() {
        if (fullName == null)
            return null;

        String[] parts = fullName.split(" ");
        return parts.length == 1 ? parts[0] : fullName.split(" ")[1];
    }

    /**
     * Mirrors getLastName: "Ann Lee" gives "Ann", but a single word gives null because that word
     * is treated as the last name. A leading space, as in " Lee", yields an empty first name.
     */
    public String getFirstName() {
        if (fullName == null)
            return null;

        String[] parts = fullName.split(" ");
        return parts.length == 1 ? null : fullName.split(" ")[0];
    }

    /**
     * Returns null when both parts are empty, or when only the last name is given and it equals
     * the first entry of the R.array.f string array. Otherwise it returns the first name alone
     * when the last is empty, else "first last" or just the last name. Because isEmpty(firstName)
     * is checked first, a null lastName is never dereferenced.
     */
    public static String combineNames(String firstName, String lastName) {
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName))
            return null;
        String placeholderName = AppContext.getInstance().getContext()
                .getResources().getStringArray(R.array.f)[0];
        if (TextUtils.isEmpty(firstName) && lastName.equals(placeholderName))
            return null;
        if (TextUtils.isEmpty(lastName))
            return firstName;
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(firstName))
            builder.append(firstName).append(" ");
        return builder.append(lastName).toString();
    }

    private void removeIgnoredTypes(Notice3 notice) {
        // Removes terms from the notice's own section list in place, so getSections must be
        // non-null and its list must support Iterator.remove.
        Iterator<Term> iter = notice.getSections().iterator();
        while (iter.hasNext()) {
            Term term = iter.next();
            if (ignoredTypes.contains(term.getKey()))
                iter.remove();
        }
    }

    /**
     * Same as buildRequest(true): the result keeps every cached term whose key is not in
     * ignoredTypes.
     */
    public Notice3 buildDefaultRequest() {
        return buildRequest(true);
    }

    /**
     * The cached message comes back with the ignored keys stripped, and this object's fields are
     * then appended, so a key never carries both a cached and a current value. With useCache
     * false, or with nothing cached, the result holds only this object's data.
     */
    public Notice3 buildRequest(boolean useCache) {
        Notice3 request = null;
        if (useCache)
            request = UserProfileCache.getInstance().loadProfile(true);
        if (request == null)
            request = new Notice3();
        else
            removeIgnoredTypes(request);

        // Title and body are only overwritten when non-empty, so a cached nickname or userId
        // survives when this object holds none; the timestamp, by contrast, is always written,
        // even when flags is 0.
        if (!TextUtils.isEmpty(nickname))
            request.setTitle(nickname);

        if (!TextUtils.isEmpty(userId))
            request.setBody(userId);
        
        request.setTimestamp(flags);
        if (location != null)
            request.setOwner(location);

        // List terms are appended before the scalar ones, so a repeated key's terms come out
        // grouped together and in list order.
        addFields(request, 30, hobbyList);
        addFields(request, 31, interestList);
        addFields(request, 36, favoriteList);
        addFields(request, 60, languageList);
        addFields(request, 70, labelList);

        addField(request, 1, type1Value);
        addField(request, 2, type2Value);
        addField(request, 3, type3Value);
        addField(request, 5, type5Value);
        addField(request, 6, gender);
        addField(request, 7, type7Value);
        addField(request, 8, type8Value);
        addField(request, 9, type9Value);
        addField(request, 10, birthday);
        addField(request, 11, age);
        addField(request, 12, type12Value);
        addField(request, 13, type13Value);
        addField(request, 14, type14Value);
        addField(request, 15, type15Value);
        addField(request, 16, type16Value);
        addField(request, 17, type17Value);
        addField(request, 18, type18Value);

        addField(request, 19, fullName);
        addField(request, 20, type20Value);
        addField(request, 21, type21Value);
        addField(request, 22, type22Value);
        addField(request, 23, type23Value);
        addField(request, 24, type24Value);
        addField(request, 25, type25Value);
        addField(request, 26, type26Value);
        addField(request, 27, type27Value);
        addField(request, 28, locationText);
        addField(request, 29, type29Value);

        // Trims the introduction field of this object too, not just the outgoing value.
        trimIntroduction();

        addField(request, 32, introduction);
        addField(request, 33, defaultSignature);
        addField(request, 37, type37Value);
        addField(request, 40, stateFlag);
        addField(request, 42, type42Value);
        addField(request, 43, type43Value);
        addField(request, 44, type44Value);
        addField(request, 47, verifiedFlag);
        addField(request, 49, displayName);
        addField(request, 50, type50Value);
        addField(request, 58, type58Value);
        addField(request, 59, type59Value);
        addField(request, 61, type61Value);
        addField(request, 62, type62Value);
        addField(request, 67, type67Value);
        addField(request, 68, type68Value);
        addField(request, 69, weightValue);
        addField(request, 71, type71Value);
        addField(request, 73, type73Value);
        addField(request, 74, type74Value);
        addField(request, 75, type75Value);
        addField(request, 76, type76Value);
        addField(request, 77, type77Value);
        addField(request, 78, type78Value);
        addField(request, 79, type79Value);
        addField(request, 82, type82Value);
        addField(request, 84, blockedFlag);
        addField(request, 81, type81Value);
        addField(request, 93, levelValue);
        addField(request, 1001, heightValue);
        addField(request, 99, scoreValue);
        addField(request, 1000, countValue);
        addField(request, 1006, pointValue);
        addField(request, 1008, giftValue);
        addField(request, 1007, coinValue);
        addField(request, 89, type89Value);
        addField(request, 91, type91Value);
        addField(request, 1022, type1022Value);
        addField(request, 1023, stateValue);
        addField(request, 1024, type1024Value);
        addField(request, 1025, type1025Value);
        addField(request, 1026, totalValue);
        addField(request, 1027, type1027Value);
        addField(request, 1028, flagText);

        return request;
    }

    /**
     * Body precedence is the local second head path (normalized), then defaultSignature, and both
     * apply only when expectedUin is the logged-in user; userId is the fallback when neither was
     * set. Level is 1 only for stateFlag "1", and 0 for anything else, including null.
     */
    public Notice2 buildSimpleRequest(int expectedUin) {
        Notice2 request = new Notice2();
        request.setId(expectedUin);

        if (LoginManager.getInstance().isCurrentUin(expectedUin)) {
            String path = UserPreferences.getInstance().getLocalSecondHeadPath();
            if (!TextUtils.isEmpty(path))
                request.setBody(FileUtils.normalizePath(path));
            else if (!TextUtils.isEmpty(defaultSignature))
                request.setBody(defaultSignature);
        }

        if (!request.hasBody() && !TextUtils.isEmpty(userId))
            request.setBody(userId);

        request.setLevel("1".equals(stateFlag) ? 1 : 0);

        if (!TextUtils.isEmpty(nickname))
            request.setTitle(nickname);

        request.setTimestamp(flags);
        return request;
    }

    /**
     * Produces an 8-digit yyyyMMdd string, so 1990, 3, 7 becomes "19900307", which formatBirthday
     * then splits back at fixed offsets.
     */
    public void setBirthday(int year, int month, int day) {
        this.birthday = String.format("%d%02d%02d", year, month, day);
    }

    /**
     * Null and empty values produce no term, so an empty field and a missing one look the same
     * once parsed back, both becoming null.
     */
    private void addField(Notice3 notice3, int key, String value) {
        if (!TextUtils.isEmpty(value)) {
            Term term = new Term();
            term.setKey(key);
            term.setValue(value);
            notice3.addSections(term);
        }
    }

    /**
     * Each element becomes its own term with the same key, and empty elements are dropped one by
     * one through addField.
     */
    private void addFields(Notice3 notice3, int key, ArrayList<String> values) {
        if (values == null || values.isEmpty())
            return;

        for (String value : values)
            addField(notice3, key, value);
    }

    /**
     * Matching ignores case: "female" gives "F" and "MALE" gives "M", while any other non-empty
     * text gives "O".
     */
    public static String toGenderCode(String desc) {
        if (TextUtils.isEmpty(desc))
            return null;

        if (desc.equalsIgnoreCase("Female"))
            return "F";
        else if (desc.equalsIgnoreCase("Male"))
            return "M";
        else
            return "O";
    }

    /**
     * Only "F" and "M" map back, so "O" from toGenderCode returns null and the round trip is not
     * symmetric.
     */
    public static String fromGenderCode(String code) {
        if (TextUtils.isEmpty(code))
            return null;

        if (code.equalsIgnoreCase("F"))
            return "Female";
        else if (code.equalsIgnoreCase("M"))
            return "Male";

       return null;
    }

    public boolean isVerified() {
        // True only for the exact string "1"; "true" or " 1" do not count.
        return verifiedFlag != null && verifiedFlag.equals("1");
    }

    public int getLevel() {
        return ProfileTypeHolder.resolveType(flags, true);
    }

    public boolean isOnlineStatus(boolean forAutoReply) {
        return forAutoReply ? hasSpecialFlag(flags)
                : "1".equals(onlineFlag);
    }

    public static boolean hasSpecialFlag(long flags) {
        // Tests bit 15 (0x8000); for example flags 0x8001 returns true and 0x7FFF returns false.
        return (flags & 0x8000L) != 0;
    }

    /**
     * A null location clears locationText, and otherwise author and subtitle are joined with a
     * comma. Author "Paris" with subtitle "France" gives "Paris,France", author alone gives
     * "Paris,", and neither gives an empty string, not null.
     */
    public void setLocation(Details location) {
        if (location == null) {
            locationText = null;
            return;
        }

        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(location.getAuthor()))
            builder.append(location.getAuthor()).append(",");

        if (!TextUtils.isEmpty(location.getSubtitle()))
            builder.append(location.getSubtitle());

        locationText = builder.toString();
    }

    /**
     * With no displayName it falls back to type9Value; otherwise the commas written by setLocation
     * become spaces, so "Paris,France" shows as "Paris France".
     */
    public String getDisplayLocation() {
        return TextUtils.isEmpty(displayName) ? type9Value
                : TextUtils.isEmpty(this.locationText) ? null
                : this.locationText.replaceAll(",", " ");
    }

    @Override
    public Object clone() {
        Profile clone = null;
        try {
            // Object.clone copies every field reference; the string fields need nothing more
            // because strings are immutable.
            clone = (Profile) super.clone();

            // Each list is copied so that edits to the clone's lists do not show in this profile;
            // the elements themselves are shared strings.
            clone.interestList = (interestList == null) ? null : (ArrayList<String>) interestList.clone();
            clone.hobbyList = (hobbyList == null) ? null : (ArrayList<String>) hobbyList.clone();
            clone.favoriteList = (favoriteList == null) ? null : (ArrayList<String>) favoriteList.clone();
            clone.languageList = (languageList == null) ? null : (ArrayList<String>) languageList.clone();
            clone.labelList = (labelList == null) ? null : (ArrayList<String>) labelList.clone();
            if (location != null)  {
                try {
                    // The location is deep-copied by serializing it and merging the bytes into a
                    // fresh Details; if either caught error occurs, the clone keeps an empty
                    // Details rather than null.
                    clone.location = new Details();
                    clone.location.mergeFrom(location.toByteArray());
                } catch (com.libs.b.a.e e) {
                } catch (OutOfMemoryError e) {
                    AppContext.getInstance().handleOutOfMemory(e);
                }
            }
        } catch (CloneNotSupportedException e) {
        }
        return clone;
    }

    /**
     * birthday must hold at least 8 characters in yyyyMMdd form or substring throws; with
     * separator "-", "19900307" becomes "1990-03-07". The separator is built into the format
     * pattern, so a '%' in it is read as a format specifier.
     */
    public String formatBirthday(String separator) {
        return (birthday == null) ? null : String.format("%s" + separator + "%s" + separator + "%s",
                birthday.substring(0, 4),
                birthday.substring(4, 6),
                birthday.substring(6, 8));
    }

    public boolean isHidden() {
        return (flags & 0x800L) != 0;
    }

    /**
     * Parses into a temporary profile and copies only the listed fields, leaving nickname, userId,
     * gender, lists, location and the other fields as they were. A null message or one without
     * sections sets every copied field to null and flags to 0.
     */
    public void copyFrom(Notice3 notice3) {
        Profile profile = new Profile(notice3);
        this.verifiedFlag = profile.verifiedFlag;
        this.flags = profile.flags;
        this.stateFlag = profile.stateFlag;
        this.type42Value = profile.type42Value;
        this.type50Value = profile.type50Value;
        this.type67Value = profile.type67Value;
        this.type68Value = profile.type68Value;
        this.weightValue = profile.weightValue;
        this.type82Value = profile.type82Value;
        this.blockedFlag = profile.blockedFlag;
        this.type81Value = profile.type81Value;
        this.levelValue = profile.levelValue;
        this.heightValue = profile.heightValue;
        this.scoreValue = profile.scoreValue;
        this.countValue = profile.countValue;
        this.pointValue = profile.pointValue;
        this.giftValue = profile.giftValue;
        this.coinValue = profile.coinValue;
        this.type89Value = profile.type89Value;
        this.type1022Value = profile.type1022Value;
        this.stateValue = profile.stateValue;
        this.type1024Value = profile.type1024Value;
        this.type1025Value = profile.type1025Value;
        this.totalValue = profile.totalValue;
        this.type1027Value = profile.type1027Value;
        this.flagText = profile.flagText;
    }

    /**
     * For the logged-in user the list comes from ProfileManager and this object is not read. For
     * anyone else it is userId first, then the favoriteList entries, and it is empty when both are
     * missing.
     */
    public List<String> getPhotoUrls(boolean isLoggedInUser) {
        List<String> photoUrls = new ArrayList<String>();
        if (isLoggedInUser) {
            photoUrls = ProfileManager.getInstance().getAllHeadPaths();
        } else {
            if (!TextUtils.isEmpty(userId))
                photoUrls.add(userId);
            if (favoriteList != null && !favoriteList.isEmpty())
                photoUrls.addAll(favoriteList);
        }

        return photoUrls;
    }

    public String getGenderLabel() {
        // Starts from the default label, so null, "O" and any unknown code all show the
        // R.string.cw text.
        String genderText = ResourceUtils.getString(R.string.cw);
        if ("F".equals(gender)) {
            genderText = ResourceUtils.getString(R.string.cx);
        } else if ("M".equals(gender)) {
            genderText = ResourceUtils.getString(R.string.cy);
        }
        return genderText;
    }

    /**
     * Android looks up this static field by name to rebuild Profile objects from a parcel.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new ProfileCreator();

    /**
     * True when bit 11 of flags is set or blockedFlag is exactly "1".
     */
    public boolean isRestricted() {
        return isHidden() || "1".equals(blockedFlag);
    }

    public boolean isNotFemale() {
        return !"F".equals(gender);
    }

    public boolean isFlagged() {
        // Needs bit 22 set and bit 23 clear, so flags 0x400000 gives true and 0xC00000 gives
        // false.
        return (flags & 0x400000L) != 0 && ((flags & 0x800000L) == 0);
    }

    public int getRankValue() {
        // An empty value reads as 0; a non-numeric value or one outside int range makes
        // Integer.valueOf throw NumberFormatException, and the same rule applies to each of the
        // numeric getters below.
        return TextUtils.isEmpty(levelValue) ? 0 : Integer.valueOf(levelValue);
    }

    public int getWeightValue() {
        return TextUtils.isEmpty(weightValue) ? 0 : Integer.valueOf(weightValue);
    }

    public int getHeightValue() {
        return TextUtils.isEmpty(heightValue) ? 0 : Integer.valueOf(heightValue);
    }

    public boolean hasFlagBit28() {
        return (flags & 0x10000000L) != 0;
    }

    public boolean isFlagText1() {
        // isDigitsOnly rules out signs and letters before parsing, so "1" and "01" both count
        // while "-1" does not. A digit string past int range still throws.
        return !TextUtils.isEmpty(flagText) && TextUtils.isDigitsOnly(flagText) && Integer.valueOf(flagText) == 1;
    }

    public boolean hasFlagBit27() {
        return (flags & 0x8000000L) != 0;
    }

    public int getScoreValue() {
        return TextUtils.isEmpty(scoreValue) ? 0 : Integer.valueOf(scoreValue);
    }

    public int getCountValue() {
        return TextUtils.isEmpty(countValue) ? 0 :Integer.valueOf(countValue);
    }

    public int getStateValue() {
        return TextUtils.isEmpty(stateValue) ? 0 :Integer.valueOf(stateValue);
    }

    public int getTotalValue() {
        return TextUtils.isEmpty(totalValue) ? 0 :Integer.valueOf(totalValue);
    }

    public int getCoinValue() {
        return TextUtils.isEmpty(coinValue) ? 0 :Integer.valueOf(coinValue);
    }

    public int getPointValue() {
        return TextUtils.isEmpty(pointValue) ? 0 :Integer.valueOf(pointValue);
    }

    public int getGiftValue() {
        return TextUtils.isEmpty(giftValue) ? 0 :Integer.valueOf(giftValue);
    }

    public boolean hasFlagBit24() {
        return (flags & 0x1000000L) != 0;
    }

    public boolean isSuperVip() {
        // Requires both verifiedFlag "1" and a resolved type of 2 for the current flags.
        return isVerified() && ProfileTypeHolder.resolveType(flags, true) == 2;
    }

    public boolean isPremiumUser() {
        // Bit 15 of flags alone is enough, through isOnlineStatus(true), so a user can be premium
        // without being verified.
        return isSuperVip() || isOnlineStatus(true);
    }

    public boolean isMemberOrLevelOne() {
        int type = ProfileTypeHolder.resolveType(flags, true);
        // Type 1 qualifies alone, while type 2 also needs verifiedFlag "1".
        return (isVerified() && type == 2) || type == 1;
    }

    /**
     * Returns the first term with a matching key, whereas the Notice3 constructor keeps the last
     * one when a key repeats, so the two can disagree.
     */
    public static String findTypeValue(int type, Notice3 notice) {
        if (notice == null || notice.getSections() == null)
            return null;

        for (Term term : notice.getSections()) {
            if (term.getKey() == type)
                return term.getValue();
        }

        return null;
    }

    public String getLevelText() {
        // Goes through getRankValue, so an empty levelValue formats 0 and a non-numeric one throws
        // before any formatting happens.
        return FormatUtils.formatWithCommas(getRankValue());
    }
}
