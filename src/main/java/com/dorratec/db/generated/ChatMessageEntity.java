/*
 * Holds one chat message row: scalar columns, a payload byte array whose stored form is marked by
 * cryptType, and two public counters that neither constructor takes as parameters. Reads go
 * through getDecryptedPayload, which passes the payload and cryptType to
 * CryptoUtil.unscrambleIfNeeded. getParsedMessage, getNetworkMessage and getMessageInfo parse
 * those bytes as a Payload and walk deeper into it. getDisplayText picks its text by readState,
 * using either the decoded payload or getMessageInfo. storeEncryptedPayload is the write side and
 * sets payload and cryptType together; where these methods catch OutOfMemoryError, they report it
 * to AppContext and return null or leave the row unchanged.
 */
package com.dorratec.db.generated;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.CountRequest;
import com.lorlerex.network.proto.Payload;
import com.lorlerex.network.proto.SearchRequest;
import com.lorlerex.util.CodecUtils;
import com.lorlerex.util.CryptoUtil;

public class ChatMessageEntity {
   private byte[] cache;
   /**
    * Set to 1 by storeEncryptedPayload; getDecryptedPayload passes it unchanged, null included, to
    * CryptoUtil.unscrambleIfNeeded.
    */
   private Integer cryptType;
   private String text;
   /**
    * Public and set to 0 by both constructors; it is not a constructor parameter, so each new
    * instance starts at 0 whatever else is passed.
    */
   public int flag;
   private Long groupId;
   public int retryCount;
   private String title;
   private Integer msgType;
   private Long localId;
   private String content;
   private Integer level;
   private String preview;
   private Integer priority;
   /**
    * Bytes as stored, read together with cryptType by CryptoUtil.unscrambleIfNeeded, so readers
    * use getDecryptedPayload rather than this field.
    */
   private byte[] payload;
   private byte[] thumbnail;
   private Long timestamp;
   private String sender;
   /**
    * In getDisplayText, only the value 1 selects the R.string.ip / R.string.io pair; null or any
    * other value takes R.string.is / R.string.ir.
    */
   private Integer subType;
   private String source;
   /**
    * Selects the branch in getDisplayText and must be non-null there, since every check unboxes it
    * with intValue().
    */
   private Integer readState;
   private Integer ackState;
   private Integer ackCount;
   private Integer status;

   /**
    * Leaves every object field null, so getDisplayText throws until readState is set.
    */
   public ChatMessageEntity() {
      this.flag = 0;
      this.retryCount = 0;
   }

   /**
    * Assigns every field except flag and retryCount, which stay 0; arrays are kept by reference,
    * so later writes to a caller's array show through getPayload and the other array getters.
    */
   public ChatMessageEntity(Long localId, String text, String title, byte[] payload, String sender, Integer subType, Integer status, Long timestamp, Integer priority, Integer level, Integer msgType, Long groupId, Integer readState, Integer cryptType, Integer ackState, Integer ackCount, String content, String preview, String source, byte[] thumbnail, byte[] cache) {
      this.flag = 0;
      this.retryCount = 0;
      this.localId = localId;
      this.text = text;
      this.title = title;
      this.payload = payload;
      this.sender = sender;
      this.subType = subType;
      this.status = status;
      this.timestamp = timestamp;
      this.priority = priority;
      this.level = level;
      this.msgType = msgType;
      this.groupId = groupId;
      this.readState = readState;
      this.cryptType = cryptType;
      this.ackState = ackState;
      this.ackCount = ackCount;
      this.content = content;
      this.preview = preview;
      this.source = source;
      this.thumbnail = thumbnail;
      this.cache = cache;
   }

   public byte[] getCache() {
      return this.cache;
   }

   public Integer getCryptType() {
      return this.cryptType;
   }

   public String getText() {
      return this.text;
   }

   public Integer getMsgType() {
      return this.msgType;
   }

   public Long getLocalId() {
      return this.localId;
   }

   public String getContent() {
      return this.content;
   }

   public Integer getLevel() {
      return this.level;
   }

   public String getPreview() {
      return this.preview;
   }

   public Integer getPriority() {
      return this.priority;
   }

   public byte[] getPayload() {
      return this.payload;
   }

   public byte[] getThumbnail() {
      return this.thumbnail;
   }

   public Long getTimestamp() {
      return this.timestamp;
   }

   public String getSender() {
      return this.sender;
   }

   public Integer getSubType() {
      return this.subType;
   }

   public String getSource() {
      return this.source;
   }

   public Integer getReadState() {
      return this.readState;
   }

   public Integer getAckState() {
      return this.ackState;
   }

   public Integer getAckCount() {
      return this.ackCount;
   }

   public Integer getStatus() {
      return this.status;
   }

   public Long getGroupId() {
      return this.groupId;
   }

   public void setCache(byte[] cache) {
      this.cache = cache;
   }

   public void setCryptType(Integer cryptType) {
      this.cryptType = cryptType;
   }

   public void setText(String text) {
      this.text = text;
   }

   public void setMsgType(Integer msgType) {
      this.msgType = msgType;
   }

   public void setLocalId(Long localId) {
      this.localId = localId;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public void setLevel(Integer level) {
      this.level = level;
   }

   public void setPreview(String preview) {
      this.preview = preview;
   }

   public void setPriority(Integer priority) {
      this.priority = priority;
   }

   public void setPayload(byte[] payload) {
      this.payload = payload;
   }

   public void setThumbnail(byte[] thumbnail) {
      this.thumbnail = thumbnail;
   }

   public void setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
   }

   public void setSender(String sender) {
      this.sender = sender;
   }

   public void setSubType(Integer subType) {
      this.subType = subType;
   }

   public void setSource(String source) {
      this.source = source;
   }

   public void setReadState(Integer readState) {
      this.readState = readState;
   }

   public void setAckState(Integer ackState) {
      this.ackState = ackState;
   }

   public void setAckCount(Integer ackCount) {
      this.ackCount = ackCount;
   }

   public void setStatus(Integer status) {
      this.status = status;
   }

   public void setGroupId(Long groupId) {
      this.groupId = groupId;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getTitle() {
      return this.title;
   }

   /**
    * Returns the payload after CryptoUtil.unscrambleIfNeeded with the current cryptType. If that
    * call throws OutOfMemoryError, the error goes to AppContext.handleOutOfMemory and the method
    * returns null, so every caller must handle a null result.
    */
   public byte[] getDecryptedPayload() {
      byte[] decrypted;
      Object fallback;
      done: {
         byte[] raw = this.getPayload();

         OutOfMemoryError error;
         failed: {
            try {
               decrypted = CryptoUtil.unscrambleIfNeeded(raw, this.cryptType);
            } catch (OutOfMemoryError e) {
               error = e;
               fallback = null;
               break failed;
            }

            break done;
         }

         // Reached only from the catch, because success leaves the outer block first; fallback is
         // null there, so null becomes the result.
         AppContext.getInstance().handleOutOfMemory(error);
         decrypted = (byte[])fallback;
      }

      return decrypted;
   }

   /**
    * Replaces payload with data passed through CryptoUtil.scrambleIfNeeded (second argument null)
    * and sets cryptType to 1, so a later getDecryptedPayload hands 1 back to CryptoUtil. On
    * OutOfMemoryError the error is reported to AppContext and both fields keep their old values.
    */
   public void storeEncryptedPayload(byte[] data) {
      stored: {
         OutOfMemoryError error;
         failed: {
            byte[] encrypted;
            try {
               encrypted = CryptoUtil.scrambleIfNeeded(data, null);
            } catch (OutOfMemoryError e) {
               error = e;
               break failed;
            }

            // Both fields are written only after scrambling returned, so a failed call never
            // leaves a new payload paired with an old cryptType.
            this.setPayload(encrypted);
            this.setCryptType(Integer.valueOf(1));
            break stored;
         }

         AppContext.getInstance().handleOutOfMemory(error);
      }

   }

   /**
    * Equality rests on localId only: two unsaved rows (both ids null) compare equal, and a saved
    * row never equals an unsaved one. hashCode likewise uses only localId.
    */
   @Override
   public boolean equals(Object other) {
      boolean equal = false;
      if(other instanceof ChatMessageEntity) {
         if(other == this) {
            equal = true;
         } else {
            Long otherId = ((ChatMessageEntity)other).getLocalId();
            if(otherId == null && this.localId == null) {
               equal = true;
            } else if(otherId != null && this.localId != null) {
               return otherId.equals(this.localId);
            }
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      return localId == null ? 0 : localId.hashCode();
   }

   /**
    * Picks the display string by readState. The values 1, 5 and 7 deserialize the decoded payload
    * with CodecUtils as a String. The value 2 uses the fixed string R.string.bq, and 6 formats a
    * count taken from getMessageInfo. The value 3 and any other value produce no text of their
    * own. Any null result falls back to R.string.i1 from the application context.
    */
   public String getDisplayText() {
      String display;
      resolved: {
         fixedText: {
            countText: {
               // Each check re-reads readState; a null readState throws NullPointerException here,
               // before any branch runs.
               int state = this.getReadState().intValue();
               display = null;
               if(state != 1) {
                  state = this.getReadState().intValue();
                  display = null;
                  if(state != 5) {
                     state = this.getReadState().intValue();
                     display = null;
                     if(state != 7) {
                        state = this.getReadState().intValue();
                        display = null;
                        if(state == 2) {
                           break fixedText;
                        }

                        state = this.getReadState().intValue();
                        display = null;
                        // Example: readState 6 jumps past the payload branch into the count
                        // formatting below.
                        if(state == 6) {
                           break countText;
                        }

                        state = this.getReadState().intValue();
                        display = null;
                        if(state == 3) {
                           // no text of its own; the default text below is used
                        }
                        break resolved;
                     }
                  }
               }

               // Reached for readState 1, 5 or 7; the deserialized object must be a String or the
               // cast throws ClassCastException, and a null result is replaced by the default text
               // below.
               display = (String)CodecUtils.deserialize(this.getDecryptedPayload());
               break resolved;
            }

            CountRequest info = this.getMessageInfo();
            display = null;
            // A payload that is missing, fails to parse, or runs out of memory gives null info,
            // and the default text is used.
            if(info == null) {
               break resolved;
            }

            int count = info.getCount();
            // Example: subType 1 with count 1 gives R.string.ip formatted with 1; subType 1 with
            // count 4 gives R.string.io with 4; subType null or 0 with count 4 gives R.string.ir
            // with 4.
            if(this.subType != null && this.subType.intValue() == 1) {
               if(count == 1) {
                  display = ResourceUtils.getFormattedString(R.string.ip, new Object[]{Integer.valueOf(count)});
                  break resolved;
               }

               display = ResourceUtils.getFormattedString(R.string.io, new Object[]{Integer.valueOf(count)});
               break resolved;
            }

            if(count == 1) {
               display = ResourceUtils.getFormattedString(R.string.is, new Object[]{Integer.valueOf(count)});
               break resolved;
            }

            display = ResourceUtils.getFormattedString(R.string.ir, new Object[]{Integer.valueOf(count)});
            break resolved;
         }

         // Reached only by the break for readState 2.
         display = ResourceUtils.getString(R.string.bq);
      }

      // Covers readState 3, unknown states, missing count info and a null deserialized payload.
      if(display == null) {
         display = AppContext.getInstance().getContext().getString(R.string.i1);
      }

      return display;
   }

   /**
    * Decodes the payload, parses it as a Payload and returns its token; returns null when the
    * decoded bytes are null or parseFrom throws com.libs.b.a.e.
    */
   public SearchRequest getNetworkMessage() {
      byte[] data = this.getDecryptedPayload();
      Object message = null;
      if(data != null) {
         Object result;
         parsed: {
            failed: {
               SearchRequest token;
               try {
                  token = Payload.parseFrom(data).getToken();
               } catch (com.libs.b.a.e e) {
                  break failed;
               }

               result = token;
               break parsed;
            }

            // Parse failure path: message is still null here, so null is returned.
            result = message;
         }

         message = (SearchRequest)result;
      }

      return (SearchRequest)message;
   }

   /**
    * Same path as getNetworkMessage but returns the whole parsed Payload, with null for missing
    * bytes or for a com.libs.b.a.e from parseFrom.
    */
   public Payload getParsedMessage() {
      byte[] data = this.getDecryptedPayload();
      Object message = null;
      if(data != null) {
         Object result;
         parsed: {
            failed: {
               Payload parsedPayload;
               try {
                  parsedPayload = Payload.parseFrom(data);
               } catch (com.libs.b.a.e e) {
                  break failed;
               }

               result = parsedPayload;
               break parsed;
            }

            result = message;
         }

         message = (Payload)result;
      }

      return (Payload)message;
   }

   /**
    * Parses a CountRequest nested inside the payload: it takes the Payload's token, serializes
    * that token's sort field back to bytes, and parses those bytes. It returns null when the
    * decoded payload is null, when either parse throws com.libs.b.a.e, or after an
    * OutOfMemoryError has been reported to AppContext. getDisplayText relies on this null to fall
    * back to its default text.
    */
   public CountRequest getMessageInfo() {
      byte[] data = this.getDecryptedPayload();
      OutOfMemoryError error;
      if(data != null) {
         Object info;
         parsed: {
            outOfMemory: {
               invalid: {
                  CountRequest parsedInfo;
                  try {
                     parsedInfo = CountRequest.parseFrom(Payload.parseFrom(data).getToken().getSort().toByteArray());
                  } catch (com.libs.b.a.e e) {
                     break invalid;
                  } catch (OutOfMemoryError e) {
                     error = e;
                     break outOfMemory;
                  }

                  info = parsedInfo;
                  break parsed;
               }

               info = null;
               break parsed;
            }

            // Unlike the two parse methods above, this one also catches OutOfMemoryError raised
            // while parsing.
            AppContext.getInstance().handleOutOfMemory(error);
            info = null;
         }

         return (CountRequest)info;
      } else {
         return null;
      }
   }
}
