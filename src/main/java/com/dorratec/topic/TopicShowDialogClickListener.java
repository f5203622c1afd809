/*
 * On click builds the record action dialog for the row's topic, stores it in the row's dialog
 * field and shows it; choices come back through TopicDialogCallback.
 */
package com.dorratec.topic;

import android.app.Activity;
import android.view.View;

import com.dorratec.utils.DialogUtil;

class TopicShowDialogClickListener
    implements android.view.View.OnClickListener
{

    final TopicItemView owner;

    TopicShowDialogClickListener(TopicItemView topicitemview)
    {
        owner = topicitemview;
    }

    public void onClick(View view)
    {
        owner.dialog = DialogUtil.createRecordActionDialog((Activity)owner.getContext(), owner.topic, new TopicDialogCallback(this));
        owner.dialog.show();
    }
}
