/*
 * Stores lists of keyed items for an id in SharedPreferences. Each item gets its own preference
 * under the prefix "key_info_items_" plus id plus key, and a comma-separated record of the written
 * keys goes under the "key_name_record" suffix. The save methods first remove every key named in
 * the previous record, then write the new values and record, then commit. The load methods walk
 * that record to rebuild the list. Keys for which isSpecialType holds (119, 120) are merged: all
 * values for such a key are joined by commas into one string preference, and on load they are
 * split back into one item per value.
 */
package com.dorratec.user;

import android.content.SharedPreferences;

import com.lorlerex.network.proto.Term;
import com.lorlerex.network.proto.PageSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemStorage {
	
	/**
	 * Replaces the whole stored set for id, so a key in the old record but not in the new list
	 * (e.g. old record "5,119," and a new list holding only key 5) disappears. Removals queued on
	 * an editor are applied before its puts at commit, so a key removed here and then written
	 * again keeps its new value.
	 */
	static void saveStringItems(SharedPreferences prefs, String id, List<Term> items) {
		SharedPreferences.Editor editor = prefs.edit();
		String key = "key_info_items_" + id;
		String records = prefs.getString(key + "key_name_record", null);
		if(records != null) {
			String[] indexes = records.split(",");
			for(String index : indexes) {
				editor.remove(key + index);
			}
		}
		StringBuilder builder = new StringBuilder();
		// Items with a special key are gathered here and merged per key, so each such key is
		// written once as a single comma list, after the ordinary items.
		List<Term> idxes = new ArrayList<Term>();
		for(Term item : items) {
			if(isSpecialType(item.getKey())) {
				addStringItem(idxes, item.getKey(), item.getValue());
			} else {
				builder.append(item.getKey()).append(",");
				editor.putString(key + item.getKey(), item.getValue());
			}
		}
		for(Term item : idxes) {
			builder.append(item.getKey()).append(",");
			editor.putString(key + item.getKey(), item.getValue());
		}
		// The record names every key written, each followed by a comma (e.g. "5,7,119,");
		// split(",") on load drops the trailing empty token.
		editor.putString(key + "key_name_record", builder.toString());
		editor.commit();
	}

	/**
	 * Works like saveStringItems, but ordinary counts are written with putInt. Special-key counts
	 * are turned into strings and joined as comma lists, which loadIntItems reads back through
	 * loadIntList.
	 */
	static void saveIntItems(SharedPreferences prefs, String id, List<PageSpan> items) {
		SharedPreferences.Editor editor = prefs.edit();
		String key = "key_info_items_" + id;
		String records = prefs.getString(key + "key_name_record", null);
		if(records != null) {
			String[] indexes = records.split(",");
			for(String index : indexes) {
				editor.remove(key + index);
			}
		}
		StringBuilder builder = new StringBuilder();
		List<Term> idxes = new ArrayList<Term>();
		for(PageSpan item : items) {
			if(isSpecialType(item.getIndex())) {
				addStringItem(idxes, item.getIndex(), String.valueOf(item.getCount()));
			} else {
				builder.append(item.getIndex()).append(",");
				editor.putInt(key + item.getIndex(), item.getCount());
			}
		}
		for(Term item : idxes) {
			builder.append(item.getKey()).append(",");
			editor.putString(key + item.getKey(), item.getValue());
		}
		editor.putString(key + "key_name_record", builder.toString());
		editor.commit();
	}
	
	/**
	 * Skips record tokens that have no stored preference or that don't parse as an integer. A
	 * special key yields one Term per comma-separated value, and any other key yields a single
	 * Term.
	 */
	static List<Term> loadItems(SharedPreferences prefs, String id) {
		List<Term> items = new ArrayList<Term>();
		String key = "key_info_items_" + id;
		String records = prefs.getString(key + "key_name_record", null);
		if(records != null) {
			String[] indexes = records.split(",");
			for(String index : indexes) {
				if(!prefs.contains(key + index)) {
					continue;
				}
				Integer i = null;
				try {
					i = Integer.valueOf(index);
				} catch(Exception e) {
					continue;
				}
				if(isSpecialType(i)) {
					List<String> values = loadStringList(prefs, id, i);
					for(String value : values) {
						addItem(items, i, value);
					}
				} else {
					String val = prefs.getString(key + index, null);
					if(val != null) {
						addItem(items, i, val);
					}
				}
			}
		}
		return items;
	}
	
	static List<PageSpan> loadIntItems(SharedPreferences prefs, String id) {
		List<PageSpan> items = new ArrayList<PageSpan>();
		String key = "key_info_items_" + id;
		String records = prefs.getString(key + "key_name_record", null);
		if(records != null) {
			String[] indexes = records.split(",");
			for(String index : indexes) {
				String sk = key + index;
				if(!prefs.contains(sk)) {
					continue;
				}
				Integer i = null;
				try {
					i = Integer.valueOf(index);
				} catch(Exception e) {
					continue;
				}
				if(isSpecialType(i)) {
					List<Integer> values = loadIntList(prefs, id, i);
					for(int val : values) {
						addIntItem(items, i, val);
					}
				} else {
					// Integer.MIN_VALUE is the marker for "absent", so a stored count equal to it
					// is dropped.
					int val = prefs.getInt(sk, Integer.MIN_VALUE);
					if(val != Integer.MIN_VALUE) {
						addIntItem(items, i, val);
					}
				}
			}
		}
		return items;
	}

	/**
	 * Returns null for special keys, because their values are kept as a list; use loadStringList
	 * for those keys.
	 */
	static String loadString(SharedPreferences prefs, String id, int index) {
		if(isSpecialType(index)) {
			return null;
		} else {
			return prefs.getString("key_info_items_" + id + index, null);
		}
	}
	
	static ArrayList<String> loadStringList(SharedPreferences prefs, String id, int index) {
		ArrayList<String> values = new ArrayList<String>();
		if(isSpecialType(index)) {
			String s = prefs.getString("key_info_items_" + id + index, null);
			if(s != null) {
				String[] ss = s.split(",");
				for(String v : ss) {
					values.add(v);
				}
			}
		}
		return values;
	}
	
	/**
	 * Returns Integer.MIN_VALUE both for special keys and for missing entries, so callers treat
	 * that value as "no value".
	 */
	static int loadInt(SharedPreferences prefs, String id, int index) {
		if(isSpecialType(index)) {
			return Integer.MIN_VALUE;
		} else {
			return prefs.getInt("key_info_items_" + id + index, Integer.MIN_VALUE);
		}
	}
	
	static ArrayList<Integer> loadIntList(SharedPreferences prefs, String id, int index) {
		ArrayList<Integer> values = new ArrayList<Integer>();
		if(isSpecialType(index)) {
			String s = prefs.getString("key_info_items_" + id + index, null);
			if(s != null) {
				String[] ss = s.split(",");
				for(String v : ss) {
					// Tokens that don't parse as integers are skipped, so the list can be shorter
					// than the stored string suggests.
					try {
						values.add(Integer.valueOf(v));
					} catch(Exception e) {}
				}
			}
		}
		return values;
	}

	// these types are stored as a comma separated list under one key
	static boolean isSpecialType(int type) {
		return type == 119 || type == 120;
	}
	
	/**
	 * Merges into an existing entry with the same key: adding (119,"a") and then (119,"b") leaves
	 * one Term whose value is "a,b".
	 */
	static void addStringItem(List<Term> items, int key, String value) {
		for(Term item : items) {
			if(item.getKey() == key) {
				item.setValue(item.getValue() + "," + value);
				return;
			}
		}
		Term item = new Term();
		item.setKey(key);
		item.setValue(value);
		items.add(item);
	}
	
	public static void addItem(List<Term> items, int key, String value) {
		Term item = new Term();
		item.setKey(key);
		item.setValue(value);
		items.add(item);
	}

	public static void addIntItem(List<PageSpan> items, int index, int count) {
		PageSpan item = new PageSpan();
		item.setIndex(index);
		item.setCount(count);
		items.add(item);
	}

	/**
	 * Order-insensitive comparison that counts duplicates. Each entry of the first list is paired
	 * with one equal-key, equal-value entry of the second, and both are removed. For example,
	 * [(1,"a"),(2,"b")] against [(2,"b"),(1,"a")] gives true, but [(1,"a"),(1,"a")] against
	 * [(1,"a"),(1,"b")] gives false. Two nulls count as equal.
	 */
	public static boolean sameStringItems(List<Term> items1, List<Term> items2) {
	    if(items1 == null && items2 == null) {
	    	return true;
		} else if(items1 != null && items2 == null) {
			return false;
		} else if(items1 == null && items2 != null) {
			return false;
		} else if(items1.size() != items2.size()) {
	        return false;
	    } else {
	        // Copies are made so that removing matched entries leaves the caller's lists
	        // untouched.
	        List<Term> list1 = new ArrayList<Term>(items1);
	        List<Term> list2 = new ArrayList<Term>(items2);
	        Iterator<Term> iterator1 = list1.iterator();
	        while(iterator1.hasNext()) {
				Term item1 = iterator1.next();
				Iterator<Term> iterator2 = list2.iterator();
				while(iterator2.hasNext()) {
					Term item2 = iterator2.next();
					if(item1.getKey() == item2.getKey() && item1.getValue().equals(item2.getValue())) {
						iterator1.remove();
						iterator2.remove();
						break;
					}
				}
			}
	        // The sizes were equal, so anything left over means some entry found no partner.
	        if(list1.size() > 0 || list2.size() > 0) {
	        	return false;
	        }
	    }
	    return true;
	}
	
	/**
	 * Uses the same pairing approach as sameStringItems, matching on both index and count.
	 */
	public static boolean sameIntItems(List<PageSpan> items1, List<PageSpan> items2) {
	    if(items1 == null && items2 == null) {
	    	return true;
		} else if(items1 != null && items2 == null) {
			return false;
		} else if(items1 == null && items2 != null) {
			return false;
		} else if(items1.size() != items2.size()) {
			return false;
		} else {
			List<PageSpan> list1 = new ArrayList<PageSpan>(items1);
	        List<PageSpan> list2 = new ArrayList<PageSpan>(items2);
	        Iterator<PageSpan> iterator1 = list1.iterator();
	        while(iterator1.hasNext()) {
				PageSpan item1 = iterator1.next();
				Iterator<PageSpan> iterator2 = list2.iterator();
				while(iterator2.hasNext()) {
					PageSpan item2 = iterator2.next();
					if(item1.getIndex() == item2.getIndex() && item1.getCount() == item2.getCount()) {
						iterator1.remove();
						iterator2.remove();
						break;
					}
				}
			}
	        if(list1.size() > 0 || list2.size() > 0) {
	        	return false;
	        }
	    }
	    return true;
	}
}
