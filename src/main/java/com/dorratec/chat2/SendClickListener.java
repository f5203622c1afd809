/*
 * Send button handler. It always hides the input panels and keyboard. When a listener exists and
 * the input has text, it builds a Profile2 for that text, passes it to onSendMessage and clears
 * the field.
 */
package com.dorratec.chat2;

import android.text.TextUtils;
import android.view.View;

import com.dorratec.profile.ProfileManager;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Profile2;

import java.util.List;

class SendClickListener implements View.OnClickListener {
	
	final MessageListView view;
	
	SendClickListener(MessageListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
    	view.inputView.hidePanels();
    	view.inputView.hideKeyboard();
    	
    	// With no listener or an empty input, only the panels and keyboard are hidden and nothing
    	// is sent.
    	if (view.listener != null && !TextUtils.isEmpty(view.inputView.getText())) {
    		long ts = System.currentTimeMillis();
    		List<Profile2> all = view.adapter.getItems();
    		
	    	// Keeps the new message after the last item. The first item's type decides whether the
	    	// items count as Profile2, and then the last item's timestamp is read. If the clock is
	    	// behind that timestamp, ts becomes that timestamp plus 1000: clock 5000 and last 7000
	    	// give 8000, while clock 9000 keeps 9000.
	    	if (all != null && all.size() > 0) {
	    		Object first = all.get(0);
	    		if (first instanceof Profile2) {
	        		Profile2 msg = (Profile2)all.get(all.size() - 1);
	        		if (ts < msg.getTimestamp()) {
                        ts = 1000 + msg.getTimestamp();
	        		}
	        	}
    		}
            final Profile2 message =new Profile2();
	        message.setKind(com.libs.b.a.a.a(view.inputView.getText().toString()));
	        message.setTimestamp(ts);
	        message.setCode(LoginManager.getInstance().getUin());
	        // Joins the uin and ts as strings; for example, a uin printing as 42 with ts 8000
	        // gives "428000".
	        message.setName("" + LoginManager.getInstance().getUin() + ts);
	        message.setWidth(1);
            message.setDevice(ProfileManager.getInstance().getProfile().buildRequest(false));
            view.listener.onSendMessage(message);
            // The field is cleared only after onSendMessage returns.
            view.inputView.editText.setText("");
		}
	}
}
