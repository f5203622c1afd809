/*
 * Holds one protobuf message of eight string fields and three int fields, each paired with a
 * has-flag that records whether it was set. Setters raise the flag. writeTo and getSerializedSize
 * emit or count only flagged fields, in field-number order 1 to 11. mergeFromStream reads tagged
 * fields back through the same setters. getSerializedSize stores its total in memoizedSize, which
 * getCachedSize returns, and no setter resets it, so the cached value reflects the state at the
 * last size computation.
 */
package com.lorlerex.network.proto;

public final class Details extends com.libs.proto.io.ProtoMessage {

  /**
   * Each field starts at a default with its flag false. The flag, not the value, decides whether a
   * field is written, so even an empty title goes on the wire once setTitle has been called with
   * it.
   */
  private String title = "";
  private boolean hasTitle;

  private int code = 0;
  private boolean hasCode;

  private int rank = 0;
  private boolean hasRank;

  private String subtitle = "";
  private boolean hasSubtitle;

  private String author = "";
  private boolean hasAuthor;

  private String source = "";
  private boolean hasSource;

  private String link = "";
  private boolean hasLink;

  private String note = "";
  private boolean hasNote;

  private int version = 0;
  private boolean hasVersion;

  private String label = "";
  private boolean hasLabel;

  private String description = "";
  private boolean hasDescription;

  /**
   * -1 means not yet computed. Any real total is at least 0, so getCachedSize uses the sign to
   * decide whether to compute.
   */
  private int memoizedSize = -1;

  @Override
    public com.libs.proto.io.ProtoMessage mergeFrom(com.libs.proto.io.ProtoInput input) {
      return mergeFromStream(input);
    }

  public String getTitle() {
    return title;
  }

  public boolean hasTitle() {
    return hasTitle;
  }

  /**
   * A null value is ignored: the old title and its flag stay as they were, and the same object is
   * still returned so calls can chain.
   */
  public Details setTitle(String value) {
    if (value != null) {
      hasTitle = true;
      title = value;
    } 
    return this;
  }

  public int getCode() {
    return code;
  }

  public boolean hasCode() {
    return hasCode;
  }

  /**
   * Int setters have no null case, and the flag is raised even for 0, so setCode(0) makes hasCode
   * true and writeTo then emits field 2 with value 0.
   */
  public Details setCode(int value) {
    hasCode = true;
    code = value;
    return this;
  }

  public int getRank() {
    return rank;
  }

  public boolean hasRank() {
    return hasRank;
  }

  public Details setRank(int value) {
    hasRank = true;
    rank = value;
    return this;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public boolean hasSubtitle() {
    return hasSubtitle;
  }

  public Details setSubtitle(String value) {
    if (value != null) {
      hasSubtitle = true;
      subtitle = value;
    } 
    return this;
  }

  public String getAuthor() {
    return author;
  }

  public boolean hasAuthor() {
    return hasAuthor;
  }

  public Details setAuthor(String value) {
    if (value != null) {
      hasAuthor = true;
      author = value;
    } 
    return this;
  }

  public String getSource() {
    return source;
  }

  public boolean hasSource() {
    return hasSource;
  }

  public Details setSource(String value) {
    if (value != null) {
      hasSource = true;
      source = value;
    } 
    return this;
  }

  public String getLink() {
    return link;
  }

  public boolean hasLink() {
    return hasLink;
  }

  public Details setLink(String value) {
    if (value != null) {
      hasLink = true;
      link = value;
    } 
    return this;
  }

  public String getNote() {
    return note;
  }

  public boolean hasNote() {
    return hasNote;
  }

  public Details setNote(String value) {
    if (value != null) {
      hasNote = true;
      note = value;
    } 
    return this;
  }

  public int getVersion() {
    return version;
  }

  public boolean hasVersion() {
    return hasVersion;
  }

  public Details setVersion(int value) {
    hasVersion = true;
    version = value;
    return this;
  }

  public String getLabel() {
    return label;
  }

  public boolean hasLabel() {
    return hasLabel;
  }

  public Details setLabel(String value) {
    if (value != null) {
      hasLabel = true;
      label = value;
    } 
    return this;
  }

  public String getDescription() {
    return description;
  }

  public boolean hasDescription() {
    return hasDescription;
  }

  public Details setDescription(String value) {
    if (value != null) {
      hasDescription = true;
      description = value;
    } 
    return this;
  }

  @Override
    public void writeTo(com.libs.proto.io.ProtoOutput output)
                        {
    // Each write pairs the field number with a wire type; the string fields here use
    // length-delimited encoding.
    if (hasTitle()) {
      output.writeString(1, getTitle());
    }
    if (hasCode()) {
      // Code and rank use zigzag signed encoding: -1 maps to 1 and takes one byte after the
      // one-byte key, where plain int32 encoding of a negative number takes ten bytes.
      output.writeSInt32(2, getCode());
    }
    if (hasRank()) {
      output.writeSInt32(3, getRank());
    }
    if (hasSubtitle()) {
      output.writeString(4, getSubtitle());
    }
    if (hasAuthor()) {
      output.writeString(5, getAuthor());
    }
    if (hasSource()) {
      output.writeString(6, getSource());
    }
    if (hasLink()) {
      output.writeString(7, getLink());
    }
    if (hasNote()) {
      output.writeString(8, getNote());
    }
    if (hasVersion()) {
      // Version is written as plain int32, unlike code and rank, so a negative version costs ten
      // bytes; the reader matches it with readInt32.
      output.writeInt32(9, getVersion());
    }
    if (hasLabel()) {
      output.writeString(10, getLabel());
    }
    if (hasDescription()) {
      output.writeString(11, getDescription());
    }
  }

  @Override
    public int getCachedSize() {
    // Only the first call computes; later calls return the stored total even if fields changed
    // since.
    if (memoizedSize < 0) { // Compute size.
      getSerializedSize();
    }
    return memoizedSize;
  }

  @Override
    public int getSerializedSize() {
    // Sums the same fields writeTo emits, each with the size function for its encoding, so the
    // total matches the bytes writeTo produces.
    int size = 0;
    if (hasTitle()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(1, getTitle());
    }
    if (hasCode()) {
      size += com.libs.proto.io.ProtoOutput
        .computeSInt32Size(2, getCode());
    }
    if (hasRank()) {
      size += com.libs.proto.io.ProtoOutput
        .computeSInt32Size(3, getRank());
    }
    if (hasSubtitle()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(4, getSubtitle());
    }
    if (hasAuthor()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(5, getAuthor());
    }
    if (hasSource()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(6, getSource());
    }
    if (hasLink()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(7, getLink());
    }
    if (hasNote()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(8, getNote());
    }
    if (hasVersion()) {
      size += com.libs.proto.io.ProtoOutput
        .computeInt32Size(9, getVersion());
    }
    if (hasLabel()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(10, getLabel());
    }
    if (hasDescription()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(11, getDescription());
    }
    memoizedSize = size;
    return size;
  }

  /**
   * Loops over tagged fields until tag 0, or until parseUnknownField returns false. Each key is
   * the field number shifted left by three, or-ed with the wire type: 10 is field 1 with type 2
   * (length-delimited), and 16 is field 2 with type 0 (varint). A scalar read twice keeps the last
   * value, and fields absent from the input keep whatever this object already held.
   */
  public Details mergeFromStream(com.libs.proto.io.ProtoInput input)
                                {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Java matches case labels by value, so placing default first does not shadow the numbered
        // cases below it.
        default: {
          if (!parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          setTitle(input.readString());
          break;
        }
        case 16: {
          // readSInt32 undoes the zigzag mapping that writeSInt32 applies for this field; code and
          // rank must be read this way to get negative values back.
          setCode(input.readSInt32());
          break;
        }
        case 24: {
          setRank(input.readSInt32());
          break;
        }
        case 34: {
          setSubtitle(input.readString());
          break;
        }
        case 42: {
          setAuthor(input.readString());
          break;
        }
        case 50: {
          setSource(input.readString());
          break;
        }
        case 58: {
          setLink(input.readString());
          break;
        }
        case 66: {
          setNote(input.readString());
          break;
        }
        case 72: {
          // Tag 72 is field 9 (9 << 3 = 72) with wire type 0, read as plain int32 to match
          // writeTo.
          setVersion(input.readInt32());
          break;
        }
        case 82: {
          setLabel(input.readString());
          break;
        }
        case 90: {
          setDescription(input.readString());
          break;
        }
      }
    }
  }

}
