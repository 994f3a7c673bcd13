/*
 * Holds the outcome of one recommendation request: a result code, an error message, the total
 * size, rtype and the CoverItem entries parsed from the server's JSON reply. The String
 * constructor fills it through parseJson, while the no-argument constructor leaves it empty for
 * callers that set an error code by hand. A code of 0 marks success, and any other code comes with
 * a message. The caller tags the request vid on afterwards so the instance can be matched to the
 * video it was fetched for.
 */
package com.tencent.qqlive.mediaplayer.recommend;

import android.text.TextUtils;

import cn.dalderel.nuwa.Hack;

import com.tencent.qqlive.mediaplayer.utils.HttpUtils;
import com.tencent.qqlive.mediaplayer.report.ErrorReporter;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendInfo implements Serializable {
    private static final long serialVersionUID = 3969127751983075063L;

    /**
     * Zero means success; parseJson sets it from the reply's ret field, or from ErrorReporter when
     * parsing throws.
     */
    private int mCgiCode;
    private String mErrMsg;
    private int mTotalSize;
    private String mRtype;
	/**
	 * Starts empty and grows only through addCoverItem; getCoverItemsList hands out this same
	 * list, not a copy.
	 */
	private ArrayList<CoverItem> coverItemList = new ArrayList<CoverItem>();
	private String mRequestVid;
	
	public String getRequestVid() {
		return mRequestVid;
	}
	
	public void setRequestVid(String requestVid) {
		this.mRequestVid = requestVid;
	}
    
    public RecommendInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public RecommendInfo(String str) {
        parseJson(str);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    /**
     * Reads only the first element of tablist. Keys read with getInt, getString or getJSONArray
     * are required, and a missing one throws into the catch; keys read with opt methods fall back
     * to 0 or an empty string. Items already added stay in the list when a later one fails: with
     * two covers where the second lacks title, the first is added, then the code becomes
     * ErrorReporter.getErrorCode(e), so a nonzero code can come with a non-empty list.
     */
    private void parseJson(String str){
        // Null or empty input is reported with code -10007 instead of being parsed.
        if(TextUtils.isEmpty(str)){
            setCgiCode(-10007);
            setErrMsg("recommend, parseJson, argument str is empty");
            return;
        }
        
        try{
        	// The JSONObject is built from what extractJson returns, not from the raw reply text.
        	str = HttpUtils.extractJson(str);
            JSONObject jsonObject = new JSONObject(str);
            int ret = jsonObject.getInt("ret");
            if(ret == 0) {
                // Success is recorded before the cover list is read, so a throw later in this
                // branch overwrites it in the catch.
                setCgiCode(0);
                setTotalSize(jsonObject.getJSONArray("tablist")
                     .getJSONObject(0).optInt("total_size"));
                setRtype(jsonObject.getJSONArray("tablist")
                        .getJSONObject(0).optString("rtype"));
                JSONArray coverArray = jsonObject.getJSONArray("tablist")
                        .getJSONObject(0).getJSONArray("cover_info");
                if(coverArray != null) {
                	for(int i=0; i<coverArray.length(); i++) {
                		CoverItem coverItem = new CoverItem();
                        coverItem.setCoverId(
                                coverArray.getJSONObject(i).optString("id"));
                        coverItem.setCoverPicUrl(
                                coverArray.getJSONObject(i).getString("pic2url"));
                        coverItem.setPlayUrl(
                                coverArray.getJSONObject(i).getString("playurl"));
                        coverItem.setTimeLong(
                                coverArray.getJSONObject(i).optLong("timelong"));
                        coverItem.setTitle(
                                coverArray.getJSONObject(i).getString("title"));
                        coverItem.setVid(
                                coverArray.getJSONObject(i).getString("vid"));
                        coverItem.setPlayCount(
                        		coverArray.getJSONObject(i).optLong("vv"));
                        coverItem.setAlgInfo(
                        		coverArray.getJSONObject(i).optString("alginfo"));
                        coverItem.setTargetId(
                        		coverArray.getJSONObject(i).getString("c_target_id"));
                        // Only a value of exactly 1 enables danmu; a missing key reads as 0 and
                        // disables it.
                        if (coverArray.getJSONObject(i).optInt("c_danmu_status") != 1) {
                        	coverItem.setDanmuEnabled(false);
                        } else {
                        	coverItem.setDanmuEnabled(true);
                        }
                        addCoverItem(coverItem);
                	}
                }
            }else{
                // A non-zero ret needs a msg field; without one getString throws and the catch
                // replaces the ret code with ErrorReporter's.
                setCgiCode(ret);
                setErrMsg(jsonObject.getString("msg"));
            }
        }catch(Exception e){
            setCgiCode(ErrorReporter.getErrorCode(e));
            setErrMsg(e.toString());
        }
    }
    
    public int getCgiCode() {
        return mCgiCode;
    }

    public void setCgiCode(int cgiCode) {
        this.mCgiCode = cgiCode;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public void setErrMsg(String errMsg) {
        this.mErrMsg = errMsg;
    }
    
    public void setTotalSize(int totalSize) {
        this.mTotalSize = totalSize;
    }
    
    public int getTotalSize() {
        return mTotalSize;
    }
    
    public void setRtype(String rType) {
        this.mRtype = rType;
    }
    
    public String getRtype() {
        return mRtype;
    }
    
    /**
     * One recommended video entry as parsed from cover_info; selected is not filled from JSON, it
     * starts false and is left for callers to toggle.
     */
    public static class CoverItem implements Serializable {
		private static final long serialVersionUID = 6444997356702399328L;
		private String coverId;
    	private String vid;
    	private String coverPicUrl;
    	private String playUrl;
    	private long timeLong;
    	private String title;
    	private long playCount;
    	private String algInfo;
    	private boolean danmuEnabled;
    	private String targetId;
    	private boolean selected = false;
    	
    	public CoverItem() {
    		if (Boolean.FALSE) {
    			System.out.println(Hack.class);
    		}
    	}
    	
    	public boolean getSelected() {
    		return selected;
    	}
    	
    	public void setSelected(boolean selected) {
    		this.selected = selected;
    	}
    	
    	public void setCoverId(String coverId) {
    		this.coverId = coverId;
    	}
    	
    	public void setVid(String vid) {
    		this.vid = vid;
    	}
    	
    	public String getVid() {
    		return vid;
    	}
    	
    	public void setCoverPicUrl(String coverPicUrl) {
    		this.coverPicUrl = coverPicUrl;
    	}
    	
    	public String getCoverPicUrl() {
    		return coverPicUrl;
    	}
    	
    	public void setPlayUrl(String playUrl) {
    		this.playUrl = playUrl;
    	}
    	
    	public void setTimeLong(long timeLong) {
    		this.timeLong = timeLong;
    	}
    	
    	public void setTitle(String title) {
    		this.title = title;
    	}
    	
    	public String getTitle() {
    		return title;
    	}
    	
    	public void setPlayCount(long playCount) {
    		this.playCount = playCount;
    	}
    	
    	public void setAlgInfo(String algInfo) {
    		this.algInfo = algInfo;
    	}
    	
    	public String getAlgInfo() {
    		return algInfo;
    	}
    	
    	public void setTargetId(String targetId) {
    		this.targetId = targetId;
    	}

    	public void setDanmuEnabled(boolean enabled) {
    		this.danmuEnabled = enabled;
    	}
        
    }
	
	public void addCoverItem(CoverItem coverItem) {
	    coverItemList.add(coverItem);
	}
	
	public ArrayList<CoverItem> getCoverItemsList() {
		return coverItemList;
	}
}
