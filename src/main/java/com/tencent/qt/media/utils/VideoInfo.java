/*
 * Describes one video as a list of StreamInfo entries, each a definition level with its URL, plus
 * a selected definition and its display title. Lookups scan the list in its current order, so
 * after VideoUrlFetcher sorts it by descending definition, the first match is the highest-quality
 * entry. The whole object, streams included, can cross a Parcel: writeToParcel and readFromParcel
 * must keep the same field order.
 */
package com.tencent.qt.media.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VideoInfo implements Parcelable {
	private int definition = 0;
	private int sourceType = 0;
	private String videoId = null;
	private String title;

	/**
	 * Returned live by getStreams, so callers that sort or edit that list change this object's
	 * stream order directly.
	 */
	private List<StreamInfo> streams = new ArrayList<StreamInfo>();

	public int getSourceType() {
		return sourceType;
	}

	public void addStream(StreamInfo stream) {
		streams.add(stream);
	}

	/**
	 * Removes only the first stream with that definition. Any later duplicates stay.
	 */
	public void removeStream(int definition) {
		for (int i = 0; i < streams.size(); i++) {
			if (streams.get(i).getDefinition() == definition) {
				streams.remove(i);
				break;
			}
		}
	}

	public List<StreamInfo> getStreams() {
		return streams;
	}

	public int getStreamCount() {
		return streams.size();
	}

	/**
	 * Only values 0 to 3 set a title. Any other value updates definition but leaves title as it
	 * was, which is null on a fresh object.
	 */
	public void setDefinition(int definition) {
		this.definition = definition;

		switch (definition) {
		case 0:
			title = "标清 320P";
			break;
		case 1:
			title = "高清  360P";
			break;
		case 2:
			title = "超清  720P";
			break;
		case 3:
			title = "蓝光  1080P";
			break;
		}
	}

	/**
	 * Index-based access throws IndexOutOfBoundsException for an index outside 0 to
	 * getStreamCount()-1.
	 */
	public int getStreamDefinition(int index) {
		return streams.get(index).getDefinition();
	}

	public String getStreamUrl(int index) {
		return streams.get(index).getUrl();
	}

	public int getDefinition() {
		return definition;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Starts at 0, so an empty list, or one holding only negative definitions, returns 0.
	 */
	public int getMaxDefinition() {
		int max = 0;
		for (int i = 0; i < streams.size(); i++) {
			if (streams.get(i).getDefinition() > max)
				max = streams.get(i).getDefinition();
		}
		return max;
	}

	public int getMinDefinition() {
		// Starts at 3, so an empty list returns 3, and the result is never above 3 even when all
		// streams are higher, for example 4 and 5.
		int min = 3;
		for (int i = 0; i < streams.size(); i++) {
			if (streams.get(i).getDefinition() < min)
				min = streams.get(i).getDefinition();
		}
		return min;
	}

	/**
	 * Returns the URL of the first stream whose definition matches, or null when none does.
	 */
	public String getUrlByDefinition(int definition) {
		int i = 0;
		for (; i < streams.size(); i++) {
			if (streams.get(i).getDefinition() == definition)
				break;
		}

		// The loop leaves i equal to the list size only when no match was found.
		if (i >= streams.size())
			return null;
		else
			return streams.get(i).getUrl();
	}

	// Parcelable
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(definition);
		dest.writeInt(sourceType);
		dest.writeString(videoId);
		dest.writeString(title);
		// The streams are written last, and readFromParcel rebuilds them from the same position.
		dest.writeList(streams);
	}

	public static final Parcelable.Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {

		public VideoInfo[] newVideoInfoArray(int size) {
			return new VideoInfo[size];
		}

		public VideoInfo readFromParcel(Parcel source) {
			VideoInfo videoInfo = new VideoInfo();
			videoInfo.definition = source.readInt();
			videoInfo.sourceType = source.readInt();
			videoInfo.videoId = source.readString();
			videoInfo.title = source.readString();
			// Replaced before reading because readList appends to the given list rather than
			// clearing it.
			videoInfo.streams = new ArrayList<StreamInfo>();
			// StreamInfo's class loader lets readList find the StreamInfo CREATOR for each
			// element.
			source.readList(videoInfo.streams, StreamInfo.class.getClassLoader());
			return videoInfo;
		}

		@Override
		public VideoInfo createFromParcel(Parcel source) {
			return readFromParcel(source);
		}

		@Override
		public VideoInfo[] newArray(int size) {
			return newVideoInfoArray(size);
		}
	};

}
