/*
 * Loads one page of a user's honor pictures of a given type. encodeRequest sends the uuid, area,
 * picture type and offset in a GetPicListReq, and parseResponse turns the GetPicListRsp into a
 * Result holding the server's total and a list of HonorImageInfoBean. Each PicItem passes through
 * convertPicItems and fillImageBean, which derive the URLs, type label, hero id, millisecond time
 * stamp and time string. Error codes match the sibling calls: -4 for a missing response or code,
 * and -6 when decoding throws.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage.protocol;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.common.util.DateUtil;
import com.tencent.protocol.mpvppiclist.GetPicListReq;
import com.tencent.protocol.mpvppiclist.GetPicListRsp;
import com.tencent.protocol.mpvppiclist.PIC_TYPE;
import com.tencent.protocol.mpvppiclist.PicItem;
import com.tencent.protocol.mpvppiclist.mpvp_pic_list_cmd_types;
import com.tencent.protocol.mpvppiclist.mpvp_pic_list_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;
import com.tencent.tgp.util.ByteStringUtil;
import com.tencent.tgp.wzry.auxiliary.honorimage.HonorImageInfoBean;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class GetHonorImageListProtocol extends SocketProtocol<GetHonorImageListProtocol.GetHonorImageListParam, GetHonorImageListProtocol.Result> {
	@Override
	public int getCmd() {
		return mpvp_pic_list_cmd_types.CMD_MPVP_HERO_INFO.getValue();
	}

	@Override
	public int getSubCmd() {
		return mpvp_pic_list_subcmd_types.SUBCMD_GET_PIC_LIST.getValue();
	}

	@Override
	protected byte[] encodeRequest(GetHonorImageListParam param) {
		Logger.debug("GetHonorImageListProtocol", "param=" + param);
		GetPicListReq.Builder builder = new GetPicListReq.Builder();
		builder.uuid(ByteStringUtil.toByteString(param.uuid));
		builder.area_id(param.areaId);
		builder.pic_type(param.imageType);
		// The offset is the caller's beginIndex, taken as given. The page size is fixed at 10 for
		// every request.
		builder.offset(param.beginIndex);
		builder.count(10);
		return builder.build().toByteArray();
	}

	@Override
	protected Result parseResponse(GetHonorImageListParam param, Message message) {
		Result result = new Result();
		try {
			GetPicListRsp rsp = WireProvider.getWire().parseFrom(message.payload, GetPicListRsp.class);
			if (rsp == null || rsp.result == null) {
				result.result = -4;
				result.errMsg = "服务异常";
				return result;
			}
			result.result = rsp.result;
			result.errMsg = ByteStringUtil.toUtf8String(rsp.err_msg);
			// datas and allCount are set only on a zero code, so on any failure datas stays null
			// rather than empty.
			if (result.result == 0) {
				result.datas = convertPicItems(rsp.pic_item_list);
				result.allCount = ByteStringUtil.toInt(rsp.total);
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
			result.result = -6;
			result.errMsg = "PB解包错误";
		}
		Logger.debug("GetHonorImageListProtocol", "result=" + result);

		return result;
	}

	/**
	 * Keeps the server's item order. A null list gives an empty, non-null list.
	 */
	private List<HonorImageInfoBean> convertPicItems(List<PicItem> pic_item_list) {
		List<HonorImageInfoBean> infoBeans = new ArrayList<>();
		if (pic_item_list != null) {
			for (int i = 0; i < pic_item_list.size(); i++) {
				HonorImageInfoBean bean = new HonorImageInfoBean();
				fillImageBean(pic_item_list.get(i), bean);
				infoBeans.add(bean);
			}
		}
		return infoBeans;
	}

	/**
	 * Maps the four known picture types to their labels, and any other value gives an empty
	 * string.
	 */
	private String toHex(int i) {
		String s = "";
		if (i == PIC_TYPE.FOUR_KILL.getValue()) {
			s = "四杀";
		} else if (i == PIC_TYPE.FIVE_KILL.getValue()) {
			s = "五杀";
		} else if (i == PIC_TYPE.SUPER_HERO.getValue()) {
			s = "超神";
		} else if (i == PIC_TYPE.THREE_KILL.getValue()) {
			s = "三杀";
		}

		return s;
	}

	private void fillImageBean(PicItem pic, HonorImageInfoBean bean) {
		bean.imageId = ByteStringUtil.toUtf8String(pic.pic_url);
		bean.imageUrl = bean.imageId;
		// The small image URL is the full URL with the server's suffix appended, so imageId,
		// imageUrl and the start of the small URL are the same string.
		bean.imageSmallUrl = bean.imageId + ByteStringUtil.toUtf8String(pic.suffix);
		bean.imageType = ByteStringUtil.toInt(pic.pic_type);
		bean.imageLable = toHex(bean.imageType);
		bean.imageTitle = "";
		bean.heroId = ByteStringUtil.toInt(pic.hero_id);
		// The server sends seconds. Casting to long before multiplying keeps large values from
		// overflowing: 2,000,000,000 seconds becomes 2,000,000,000,000 ms, well past the int limit
		// of 2,147,483,647.
		bean.timeStamp = (long) ByteStringUtil.toInt(pic.time_stamp) * 1000;
		try {
			bean.imageTimeStr = DateUtil.formatDateWithPattern(bean.timeStamp, "HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A zero hero id is kept in the bean and only logged, together with the time and URL so
		// the picture can be found.
		if (bean.heroId == 0) {
			Logger.warn("GetHonorImageListProtocol", "heroId=0 imageTimeStr=" + bean.imageTimeStr + ";url="+bean.imageUrl);
		}
	}

	public static class Result extends ProtocolResult implements Serializable {
		public int allCount = 0;// 精彩图片总数量
		public List<HonorImageInfoBean> datas;

		@Override
		public String toString() {
			return "Result{" +
					"allCount=" + allCount +
					", datas=" + datas +
					'}';
		}
	}

	public static class GetHonorImageListParam {
		public int areaId;  // 請求物件的地區id
		public int imageType ;  // 圖片類型
		public int beginIndex; // 圖片的起點
		public String uuid; // 請求物件的uuid

		public GetHonorImageListParam(String uuid, int areaId,int imageType, int beginIndex) {
			this.uuid = uuid;
			this.areaId = areaId;
			this.imageType = imageType;
			this.beginIndex = beginIndex;
		}

		@Override
		public String toString() {
			return "Param{" +
					"uuid='" + uuid + '\'' +
					", areaId=" + areaId +
					", imageType=" + imageType +
					", beginIndex=" + beginIndex +
					'}';
		}
	}
}
