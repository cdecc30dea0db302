/*
 * Parcelable model for one tag chip: an id, a display name, a flag marking the "add tags"
 * placeholder entry, and a highlight flag. writeToParcel writes the id, name and two flag bytes in
 * a fixed order, and the Parcel constructor reads them back in that same order. CREATOR rebuilds
 * instances through that constructor.
 */
package com.fennomex.camera.lite.tags;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlowTagBean implements Parcelable {
  /**
   * Android finds a Parcelable's factory through a static field that must be named CREATOR.
   */
  public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker) null);

  private long id;

  private String name;

  /**
   * True only for the placeholder entry that TagListAdapter puts in the list; that entry shows an
   * add icon instead of a delete icon.
   */
  private boolean isAdd;

  private boolean isHighlight;

  public FlowTagBean(long id, String name, boolean isAdd, boolean isHighlight) {
    this.id = id;
    this.name = name;
    this.isAdd = isAdd;
    this.isHighlight = isHighlight;
  }

  public final long getId() {
    return this.id;
  }

  public final void setId(long id) {
    this.id = id;
  }

  public final String getName() {
    return this.name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final boolean isAdd() {
    return this.isAdd;
  }

  public final void setAdd(boolean isAdd) {
    this.isAdd = isAdd;
  }

  public final boolean isHighlight() {
    return this.isHighlight;
  }

  public final void setHighlight(boolean isHighlight) {
    this.isHighlight = isHighlight;
  }

  public static final class CREATOR implements Parcelable.Creator<FlowTagBean> {

    private CREATOR() {
    }

    public CREATOR(DefaultConstructorMarker marker) {
      this();
    }

    @Override
    public FlowTagBean createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      return new FlowTagBean(parcel);
    }

    @Override
    public FlowTagBean[] newArray(int size) {
      return new FlowTagBean[size];
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    // The read order in the Parcel constructor must match this write order exactly, or fields are
    // read from the wrong positions.
    parcel.writeLong(this.id);
    parcel.writeString(this.name);
    // Each boolean is stored as one byte, 1 or 0; the reader treats any nonzero byte as true.
    parcel.writeByte((byte) (this.isAdd ? 1 : 0));
    parcel.writeByte((byte) (this.isHighlight ? 1 : 0));
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  public FlowTagBean(Parcel parcel) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    long id = parcel.readLong();
    String name = parcel.readString();
    // A null name read from the parcel becomes "", so getName is non-null after unparcelling.
    if (name == null) {
      name = "";
    }
    boolean isAdd = parcel.readByte() != 0;
    boolean isHighlight = parcel.readByte() != 0;
    this.id = id;
    this.name = name;
    this.isAdd = isAdd;
    this.isHighlight = isHighlight;
  }


}
