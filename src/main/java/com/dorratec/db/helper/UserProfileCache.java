/*
 * Keeps a single profile in the user-profile table: saveProfile empties the table before
 * inserting, and every read takes the first row. applyFields maps keyed profile terms onto a
 * UserProfile and serializes repeated photo terms into one byte field. loadProfile returns the
 * stored message either as its decoded object or re-parsed from the stored photo bytes, and
 * isFlagSet reports the verified flag saved with it.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.UserProfile;
import com.dorratec.db.generated.UserProfileDao;
import com.dorratec.main.AppContext;
import com.dorratec.main.BadgeNumberManager;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.Term;
import com.lorlerex.util.CodecUtils;

import java.util.ArrayList;
import java.util.List;

public class UserProfileCache extends BaseDaoHandler
{
    public UserProfileCache()
    {
    }

    @Override
    public void createTable(SQLiteDatabase db)
    {
        UserProfileDao.createTable(db, true);
    }

    public UserProfileDao getDao()
    {
        return getDaoSession().getUserProfileDao();
    }

    public static UserProfileCache getInstance()
    {
        // Fetches the shared handler that BaseDatabase holds in slot 0.
        return (UserProfileCache)BaseDatabase.getHandler((byte)0);
    }

    /**
     * Returns true after replacing the stored profile. Returns false when the database is not
     * ready, profile is null, or the delete or insert throws, and the badge is refreshed only on
     * success. Example: saving with isAuth true makes isFlagSet return true until the next save.
     */
    public boolean saveProfile(Notice3 profile, boolean isAuth)
    {
        boolean ret = true;
        if(isDatabaseReady(true) && profile != null)
        {
            UserProfileDao userProfileDao = getDao();
            UserProfile tmp = new UserProfile();
            tmp.setEducation(profile.getTitle());
            tmp.setVerified(isAuth);
            tmp.setAlias(profile.getBody());
            applyFields(tmp, profile.getSections());
            // An OutOfMemoryError while storing the decoded message is passed to AppContext, and
            // the save still goes on.
            try {
                tmp.setDecodedPhoto(profile);
            } catch (OutOfMemoryError e) {
                AppContext.getInstance().handleOutOfMemory(e);
            }
            try
            {
                // Clearing first keeps the table to the single row that the first-row reads depend
                // on.
                userProfileDao.deleteAll();
                userProfileDao.insert(tmp);
            } catch (Exception e)
            {
                return false;
            }
            BadgeNumberManager.getInstance().updateBadge(0);
        }
        else
            ret = false;

        return ret;
    }

    /**
     * Copies known keys onto target and ignores the rest; a repeated key keeps its last value, and
     * a null or empty list leaves target unchanged. Keys 20 and 11 are parsed as integers and left
     * unset when the value is not numeric, so the value "abc" for key 20 changes nothing.
     */
    public void applyFields(UserProfile target, List<Term> profileInfos)
    {
        if(profileInfos == null || profileInfos.isEmpty())
        {
            return;
        }

        List<String> photoList = null;
        for(Term row : profileInfos)
        {
            switch(row.getKey())
            {
                case 1:
                    target.setReligion(row.getValue());
                    break;
                case 17:
                    target.setHometown(row.getValue());
                    break;
                case 15:
                    target.setCity(row.getValue());
                    break;
                case 18:
                    target.setCountry(row.getValue());
                    break;
                case 20:
                {
                    String val = row.getValue();
                    if(val != null) {
                        try
                        {
                            target.setHeightCm(Integer.valueOf(val));
                        } catch (Exception e) { }
                    }
                }
                    break;
                case 11: {
                    String val = row.getValue();
                    if(val != null) {
                        try {
                            target.setGender(Integer.valueOf(val));
                        } catch (Exception e)
                        {
                        }
                    }
                }
                    break;
                // Photo terms are collected in order and written once after the loop; when there
                // are none, the avatar bytes are left untouched.
                case 31:
                    if(photoList == null)
                    {
                        photoList = new ArrayList<>();
                    }
                    photoList.add(row.getValue());
                   break;
                case 33:
                    target.setLastActive(row.getValue());
                    break;
                case 24:
                    target.setName(row.getValue());
                    break;
                case 14:
                    target.setSchool(row.getValue());
                    break;
                case 21:
                    target.setSignature(row.getValue());
                    break;
                case 27:
                    target.setZodiac(row.getValue());
                    break;
                case 19:
                    target.setDrinking(row.getValue());
                   break;
                case 25:
                    target.setIncome(row.getValue());
                    break;
                case 22:
                    target.setJob(row.getValue());
                    break;
                case 23:
                    target.setProvince(row.getValue());
                    break;
                case 26:
                    target.setHobbies(row.getValue());
                     break;
                default:
                    break;
            }
        }

        if(photoList != null)
        {
            target.setAvatarBytes(CodecUtils.serialize(photoList));
        }
    }

    public Notice3 getProfile()
    {
        return loadProfile(false);
    }

    /**
     * With shouldReparse, parses a fresh Notice3 from the first row's photo bytes, falling back to
     * the stored decoded object when those bytes are null or fail to parse. Returns null when the
     * database is not ready or the table is empty.
     */
    public Notice3 loadProfile(boolean shouldReparse)
    {
        Notice3 ret = null;
        if(isDatabaseReady(true)){
            UserProfileDao userProfileDao = getDao();
            List<UserProfile> list = userProfileDao.loadAll();
            if(list != null && !list.isEmpty())
            {
                if(shouldReparse)
                {
                    try
                    {
                        byte[] tmp = list.get(0).getPhotoBytes();
                        if(tmp != null)
                        {
                            return Notice3.parseFrom(tmp);
                        }
                    }
                    catch (Exception e)
                    {

                    }
                }
                ret = list.get(0).getDecodedPhoto();
            }
        }

        return ret;
    }

    /**
     * Returns the verified flag of the first row, or false when there is no row or the database is
     * not ready.
     */
    public boolean isFlagSet()
    {
        boolean ret = false;
        if(isDatabaseReady(true)){
            UserProfileDao userProfileDao = getDao();
            List<UserProfile> list = userProfileDao.loadAll();
            if (list != null && !list.isEmpty())
            {
                ret = list.get(0).getVerified();
            }
        }
        return ret;
    }
}
