/*
 * Process-wide singleton that loads feed cards and boost lists from local storage and the network,
 * then fans the results out to registered FeedListeners. Network replies arrive in
 * RefreshRequestCallback and ListRequestCallback, which call back into dispatchCards,
 * notifyListenersUpdated and sortList. dispatchCards hands delivery to a NotifyListenersTask
 * posted through MessageHandler. The listeners list is the lock for every add, remove and
 * notification. run registers the manager with LoginManager and reset unregisters it, and
 * pendingRequest tracks at most one card-list request.
 */
package com.dorratec.feed;

import com.dorratec.db.generated.ConversationItem;
import com.dorratec.db.generated.Vouch;
import com.dorratec.db.helper.BoostViewHandler;
import com.dorratec.db.helper.SquareCardDaoHelper;
import com.dorratec.net.packet.RequestSender;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.util.MessageHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedDataManager implements SessionListener,Task,Resettable{
	private static FeedDataManager instance = null;
	ArrayList<FeedListener> listeners = null;
	MsgPacket pendingRequest = null;


	private FeedDataManager(){
		listeners = new ArrayList<FeedListener>();
	}

	/**
	 * Double-checked creation under the class lock; the first call creates the instance.
	 */
	public static FeedDataManager getInstance(){
		if(instance == null){
			synchronized(FeedDataManager.class){
				if(instance == null){
					instance = new FeedDataManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Null and already registered listeners are ignored, so each listener is notified once per
	 * event.
	 */
	public void addListener(FeedListener listener){
		if(listener != null){
			synchronized(listeners){
				if(!listeners.contains(listener)){
					listeners.add(listener);
				}
			}
		}
	}

	public void removeListener(FeedListener listener){
		if(listener != null){
			synchronized(listeners){
				listeners.remove(listener);
			}
		}
	}

	/**
	 * isLoadFirst selects onCardsAdded when true and onCardsRemoved when false; cards is null on
	 * failure paths.
	 */
	public void dispatchCards(List<ConversationItem> cards,boolean isNetSource,boolean isLoadFirst){
		MessageHandler.post2(new NotifyListenersTask(this,isLoadFirst,cards,isNetSource));
	}

	public List<ConversationItem> loadCards(int item){
		return SquareCardDaoHelper.getInstance().getSelectedSquareCards(item);
	}

	public void notifyListenersUpdated(){
		synchronized(listeners){
			for(FeedListener listener : listeners){
				listener.onDataChanged();
			}
		}
	}

	/**
	 * Any tracked request is first handed to onRequestComplete and replaced. start 0 marks the
	 * reply as first-page data. Returns null if no packet was built.
	 */
	public MsgPacket fetchCardList(int currentTab,int start){
		if(pendingRequest != null){
			NetworkManager.getInstance().onRequestComplete(pendingRequest);
			pendingRequest = null;
		}

		pendingRequest = RequestSender.sendNamedPacket(
				currentTab, null, start, new RefreshRequestCallback(this,start == 0));
		if(pendingRequest != null){
			NetworkManager.getInstance().sendRequest(pendingRequest);
		}

		return pendingRequest;
	}

	@Override
	public void reset() {
		LoginManager.getInstance().removeListener(this);
		listeners.clear();
	}

	@Override
	public void run(TaskStep step) {
		LoginManager.getInstance().addListener(this);
		step.complete();
	}

	@Override
	public void onSessionChanged(int arg0, ResponseBody arg1) {
	}

	@Override
	public void onSessionCleared() {
		// Drops the tracked card-list request when the session ends.
		if(pendingRequest != null){
			NetworkManager.getInstance().onRequestComplete(pendingRequest);
			pendingRequest = null;
		}
	}

	@Override
	public void onSessionRefreshed() {

	}

	public MsgPacket fetchSquareList(int currentTab,ListResultCallback resultCallback){
		MsgPacket packet = RequestSender.sendNamedPacket(15,
				null, currentTab, new ListRequestCallback(this,currentTab == 0,resultCallback));
		if(packet != null){
			NetworkManager.getInstance().sendRequest(packet);
		}

		return packet;
	}

	public List<Vouch> getLocalList(){
		List<Vouch> list = BoostViewHandler.getInstance().loadAll();
		this.sortList(list);
		return list;
	}

	void sortList(List<Vouch> list){
		if(list == null || list.isEmpty()) return;

		Collections.sort(list,new CardOrderComparator(this));
	}

}
