/*
 * Callback interface that is handed the ChoiceItem once the user has chosen it.
 */
package com.dorratec.recommend;

public interface ChoiceItemListener {

    /**
     * 已经选择item
     */
    void onChoiceSelected(ChoiceItem choiceItem);

}
