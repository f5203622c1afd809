/*
 * Holds eleven optional fields numbered 2 to 12, among them an a-typed kind, a long timestamp,
 * several ints, a nested Notice3, a String name and a repeated list of Tag entries. The singular
 * fields carry has-flags, while the Tag list counts as present whenever it is non-empty. a(c)
 * writes the fields in ascending field number, h() adds up the matching sizes into cachedSize, and
 * readFrom maps each tag back to its setter or to addEntries. The three methods must agree field
 * by field, so a new field needs a write, a size term and a case.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Profile2 extends f {
  private boolean hasKind;
  private a kind = a.a;

  private boolean hasTimestamp;
  private long timestamp = 0L;

  private boolean hasCode;
  private int code = 0;

  private boolean hasDevice;
  private Notice3 device = null;

  private boolean hasName;
  private String name = "";

  private boolean hasWidth;
  private int width = 0;

  private boolean hasHeight;
  private int height = 0;

  private boolean hasBitrate;
  private int bitrate = 0;

  /**
   * Starts as the immutable Collections.emptyList(); addEntries swaps in an ArrayList on the first
   * add, since adding to the empty list would throw UnsupportedOperationException.
   */
  private List<Tag> entries = Collections.emptyList();

  private boolean hasRank;
  private int rank = 0;

  private boolean hasScore;
  private int score = 0;

  private int cachedSize = -1;

  @Override
  public f b(b input) {
    return readFrom(input);
  }

  public a getKind() {
    return kind;
  }

  public boolean hasKind() {
    return hasKind;
  }

  public Profile2 setKind(a value) {
    if (value != null) {
      hasKind = true;
      kind = value;
    }
    return this;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public boolean hasTimestamp() {
    return hasTimestamp;
  }

  public Profile2 setTimestamp(long value) {
    hasTimestamp = true;
    timestamp = value;
    return this;
  }

  public int getCode() {
    return code;
  }

  public boolean hasCode() {
    return hasCode;
  }

  public Profile2 setCode(int value) {
    hasCode = true;
    code = value;
    return this;
  }

  public boolean hasDevice() {
    return hasDevice;
  }

  public Notice3 getDevice() {
    return device;
  }

  public Profile2 setDevice(Notice3 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasDevice = true;
    device = value;
    return this;
  }

  public String getName() {
    return name;
  }

  public boolean hasName() {
    return hasName;
  }

  public Profile2 setName(String value) {
    if (value != null) {
      hasName = true;
      name = value;
    }
    return this;
  }

  public int getWidth() {
    return width;
  }

  public boolean hasWidth() {
    return hasWidth;
  }

  public Profile2 setWidth(int value) {
    hasWidth = true;
    width = value;
    return this;
  }

  public int getHeight() {
    return height;
  }

  public boolean hasHeight() {
    return hasHeight;
  }

  public Profile2 setHeight(int value) {
    hasHeight = true;
    height = value;
    return this;
  }

  public int getBitrate() {
    return bitrate;
  }

  public boolean hasBitrate() {
    return hasBitrate;
  }

  public Profile2 setBitrate(int value) {
    hasBitrate = true;
    bitrate = value;
    return this;
  }

  /**
   * Returns the internal list itself rather than a copy, so callers see later additions; while no
   * entry has been added it is the immutable empty list.
   */
  public List<Tag> getEntriesList() {
    return entries;
  }

  public Profile2 addEntries(Tag value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // The isEmpty check detects the initial empty list; if a caller empties the ArrayList through
    // getEntriesList, the next add just starts a fresh ArrayList.
    if (entries.isEmpty()) {
      entries = new ArrayList<Tag>();
    }
    entries.add(value);
    return this;
  }

  public int getRank() {
    return rank;
  }

  public boolean hasRank() {
    return hasRank;
  }

  public Profile2 setRank(int value) {
    hasRank = true;
    rank = value;
    return this;
  }

  public int getScore() {
    return score;
  }

  public boolean hasScore() {
    return hasScore;
  }

  public Profile2 setScore(int value) {
    hasScore = true;
    score = value;
    return this;
  }

  @Override
  public void a(c output) {
    if (hasKind()) {
      output.a(2, getKind());
    }
    if (hasTimestamp()) {
      output.a(3, getTimestamp());
    }
    if (hasCode()) {
      // code, width, height and bitrate go through output.b and c.e and are read with input.g(),
      // while rank and score use output.a, c.d and input.d(); keep each field on the same trio
      // when editing.
      output.b(4, getCode());
    }
    if (hasDevice()) {
      output.a(5, getDevice());
    }
    if (hasName()) {
      output.a(6, getName());
    }
    if (hasWidth()) {
      output.b(7, getWidth());
    }
    if (hasHeight()) {
      output.b(8, getHeight());
    }
    if (hasBitrate()) {
      output.b(9, getBitrate());
    }
    // One field-10 record is written per entry, in list order, and readFrom appends them back in
    // the order they are read.
    for (Tag element : getEntriesList()) {
      output.a(10, element);
    }
    if (hasRank()) {
      output.a(11, getRank());
    }
    if (hasScore()) {
      output.a(12, getScore());
    }
    return;
  }

  @Override
  public int g() {
    if (cachedSize < 0) {
      h();
    }
    return cachedSize;
  }

  @Override
  public int h() {
    int size = 0;
    if (hasKind()) {
      size += c.b(2, getKind());
    }
    if (hasTimestamp()) {
      size += c.b(3, getTimestamp());
    }
    if (hasCode()) {
      size += c.e(4, getCode());
    }
    if (hasDevice()) {
      size += c.b(5, getDevice());
    }
    if (hasName()) {
      size += c.b(6, getName());
    }
    if (hasWidth()) {
      size += c.e(7, getWidth());
    }
    if (hasHeight()) {
      size += c.e(8, getHeight());
    }
    if (hasBitrate()) {
      size += c.e(9, getBitrate());
    }
    // Every entry adds its full c.b(10, element) size, with no separate per-entry tag term as in
    // RequestHeader's tags.
    for (Tag element : getEntriesList()) {
      size += c.b(10, element);
    }
    if (hasRank()) {
      size += c.d(11, getRank());
    }
    if (hasScore()) {
      size += c.d(12, getScore());
    }
    cachedSize = size;
    return size;
  }

  public Profile2 readFrom(b input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Tag 18 is field 2 with wire type 2 (field times 8 plus type), so kind is
        // length-delimited; there is no case for field 1, which falls to the default branch.
        case 18: {
          setKind(input.f());
          break;
        }
        case 24: {
          setTimestamp(input.c());
          break;
        }
        case 32: {
          setCode(input.g());
          break;
        }
        case 42: {
          Notice3 temp = new Notice3();
          input.a(temp);
          setDevice(temp);
          break;
        }
        case 50: {
          setName(input.e());
          break;
        }
        case 56: {
          setWidth(input.g());
          break;
        }
        case 64: {
          setHeight(input.g());
          break;
        }
        case 72: {
          setBitrate(input.g());
          break;
        }
        // Unlike the singular message field 5, each tag 82 record builds a new Tag and appends it,
        // so repeats accumulate rather than replace.
        case 82: {
          Tag temp = new Tag();
          input.a(temp);
          addEntries(temp);
          break;
        }
        case 88: {
          setRank(input.d());
          break;
        }
        case 96: {
          setScore(input.d());
          break;
        }
        default: {
          if (!a(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}
