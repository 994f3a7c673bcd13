/*
 * Immutable pair of a definition level and a stream URL that can be sent through an Android
 * Parcel. writeToParcel writes the int and then the string, and CREATOR reads them back in that
 * same order through readFromParcel. VideoInfo stores lists of these, and VideoUrlFetcher builds
 * them from server responses.
 */
package com.tencent.qt.media.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class StreamInfo implements Parcelable{
	
	
	public StreamInfo(int definition, String url) {
		super();
		this.definition = definition;
		this.url = url;
	}


	public int getDefinition() {
		return definition;
	}


	public String getUrl() {
		return url;
	}


	private int definition;
	private String url;


	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the reads in readFromParcel, or the definition and URL would
		// be misread.
		dest.writeInt(definition);
		dest.writeString(url);
	}
	
	
	
	/**
	 * Android looks up this static field by name to rebuild instances. createFromParcel and
	 * newArray only delegate to the helper methods above them.
	 */
	public static final Parcelable.Creator<StreamInfo> CREATOR = new Creator<StreamInfo>() {
		
	    public StreamInfo[] newStreamArray(int size) {
            return new StreamInfo[size];
        }
	    
	    public StreamInfo readFromParcel(Parcel source) {
	    	return new StreamInfo(source.readInt(),source.readString());
	    }



		@Override
		public StreamInfo createFromParcel(Parcel source) {
			return readFromParcel(source);
		}



		@Override
		public StreamInfo[] newArray(int size) {
			return newStreamArray(size);
		}
	 };
	

	

}
