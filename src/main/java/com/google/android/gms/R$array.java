/*
 * Holds integer resource IDs for array resources, so code can ask Android's resources for a list
 * by number; being static final, each value is copied into referencing classes at compile time, so
 * a changed value only reaches classes that are recompiled.
 */
package com.google.android.gms;

public final class R$array {
    /**
     * The twenty IDs fill 2131361792 to 2131361811 with no gaps.
     */
    public static final int month = 2131361792;
    public static final int deleteAccountSelections = 2131361811;
    public static final int chatConversationViewTips = 2131361809;
    public static final int defaultSpinnerEntry = 2131361793;
    public static final int tooLowIncome = 2131361794;
    public static final int conversationPopupWindow = 2131361805;
    public static final int allHobbys = 2131361807;
    public static final int income = 2131361806;
    public static final int religionInEdit = 2131361801;
    public static final int religion = 2131361800;
    public static final int gender = 2131361802;
    public static final int filterSortBy = 2131361803;
    public static final int languageList = 2131361808;
    public static final int cardSquareSortArray = 2131361810;
    public static final int height_ft = 2131361796;
    public static final int ethnicity = 2131361798;
    public static final int choosePic = 2131361804;
    public static final int profession = 2131361795;
    public static final int ethnicityInEdit = 2131361799;
    public static final int height_in = 2131361797;
}
