/*
 * Turns one settings JSON object into a SettingData. parse reads the required scalar keys through
 * org.json, converts the three Target IDs to ints and Havesub to a boolean, then calls
 * parseFooterData for the optional Footer. Inside the footer, the Control object is handed to
 * Gson, which fills ControlEntity and its eleven action beans straight into fields whose names
 * match the JSON keys. A missing scalar key makes parse throw. A broken footer is only logged and
 * leaves Footer null.
 */
package com.lormerex.roboApp.model;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingData implements Serializable{

	/**
	 * Fixed at 1, so Java serialization accepts streams written by other builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Log tag, used only when parseFooterData catches a JSONException.
	 */
	private static final String mTag = "SettingData";

	/**
	 * The three Target IDs are ints parsed from JSON text. Each stays 0 when its source text is
	 * null or blank.
	 */
	int Target_Action_ID;
	int Target_Module_ID;
	int Target_Layout_ID;
	/**
	 * False only for an empty or "0" Havesub value, as decided in parse.
	 */
	boolean Havesub;
	/**
	 * Api, Dialog, Color and Key are copied as text from the JSON with no checks.
	 */
	String api;
	String Dialog;
	String Color;
	String Key;
	/**
	 * Null whenever parseFooterData stopped at any step, so callers must check it before use.
	 */
	private FooterEntity Footer;

	

	/**
	 * Takes the raw JSON text rather than an int. Null or blank text (after trim) leaves the field
	 * unchanged, which is 0 on a fresh object. Example: "12" stores 12 and "  " stores nothing.
	 * "abc" or " 12" throws NumberFormatException, because the untrimmed text is parsed, and parse
	 * passes that unchecked exception to its caller.
	 */
	public void setTarget_Module_ID(String text) {
		if (text!=null && text.trim().length()>0)
			Target_Module_ID = Integer.parseInt(text);
	}

	public int getTarget_Module_ID() {
		return Target_Module_ID;
	}

	/**
	 * parseFooterData calls this only after Control and Layout_ID were both read, so parsing never
	 * stores a half-built footer.
	 */
	public void setFooter(FooterEntity footer) {
		Footer = footer;
	}

	public FooterEntity getFooter() {
		return Footer;
	}

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}

	public String getDialog() {
		return Dialog;
	}

	public void setDialog(String dialog) {
		Dialog = dialog;
	}

	public String getColor() {
		return Color;
	}

	public void setColor(String Color) {
		this.Color = Color;
	}

	public int getTarget_Action_ID() {
		return Target_Action_ID;
	}

	/**
	 * Same rule as setTarget_Module_ID: blank text leaves the value unchanged, and non-numeric
	 * text throws NumberFormatException.
	 */
	public void setTarget_Action_ID(String text) {
		if (text!=null && text.trim().length()>0)
			Target_Action_ID = Integer.parseInt(text);
	}

	public int getTarget_Layout_ID() {
		return Target_Layout_ID;
	}

	/**
	 * Same blank-or-parse rule as the other two Target setters.
	 */
	public void setTarget_Layout_ID(String text) {
		if (text!=null && text.trim().length()>0) 
			Target_Layout_ID = Integer.parseInt(text);
	}

	public boolean getHavesub() {
		return Havesub;
	}

	public void setHavesub(boolean Havesub) {
		this.Havesub = Havesub;
	}

	public String getApi() {
		
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	/**
	 * Builds a SettingData from one settings object. Every key read with getString is required,
	 * and a missing one throws JSONException so no object is returned. Havesub becomes a boolean
	 * from trimmed emptiness or an exact "0". For example, "" and "  " give false, "0" gives
	 * false, "1" gives true, and " 0" gives true because it is neither blank nor equal to "0".
	 */
	public static SettingData parse(JSONObject object) throws JSONException {
		SettingData tsDetail = new SettingData();

		// Keys are read in this order, so the first missing one decides which JSONException is
		// thrown. The setters that already ran only touched the discarded object.
		tsDetail.setTarget_Action_ID(object.getString("Target_Action_ID"));
		tsDetail.setTarget_Layout_ID(object.getString("Target_Layout_ID"));
		tsDetail.setTarget_Module_ID(object.getString("Target_Module_ID"));

		// The JSON key is the capitalised "Api", while the field is lower-case api.
		tsDetail.setApi(object.getString("Api"));
		tsDetail.setDialog(object.getString("Dialog"));

		// an empty value or "0" means no sub items
		if (object.getString("Havesub").trim().length() < 1
				|| object.getString("Havesub").equalsIgnoreCase("0"))
			tsDetail.setHavesub(false);

		else
			tsDetail.setHavesub(true);

		tsDetail.setColor(object.getString("Color"));
		
		tsDetail.setKey(object.getString("Key"));

		// Runs only after every required key succeeded. A JSONException inside it is caught there
		// and leaves Footer null, but Gson's unchecked exceptions still escape through here.
		parseFooterData(tsDetail, object);
		return tsDetail;
	}
	
	/**
	 * Builds a FooterEntity from the object's "Footer" and attaches it to settingDataEntity. A
	 * missing or non-object Footer or Control, or a missing Layout_ID, throws JSONException. That
	 * exception ends the method before setFooter and is caught below.
	 */
	private static void parseFooterData(SettingData settingDataEntity,
			JSONObject object) {

		try {
			JSONObject footerJsonObj = object.getJSONObject("Footer");
			FooterEntity footerEntity = new FooterEntity();

			JSONObject controlObj = footerJsonObj.getJSONObject("Control");
			// Control goes back to JSON text because Gson reads text, not org.json objects. Gson
			// then fills the ControlEntity fields whose names match the keys exactly, such as
			// "Map" or "Sms", ignores unknown keys and leaves absent ones null.
			ControlEntity controlEntity = ControlEntity
					.objectFromData(controlObj.toString());
			footerEntity.setControl(controlEntity);

			// Read after the control, so a missing Layout_ID throws here and the control built
			// above is dropped with the footer.
			footerEntity.setLayout_ID(footerJsonObj.getString("Layout_ID"));

			settingDataEntity.setFooter(footerEntity);

		} catch (JSONException e) {
			// Only logs. parse still returns its object, with Footer left null on a fresh object.
			Log.e(mTag, "ERROR", e);
		}
	}

	/**
	 * Pairs the Gson-built control set with the footer's Layout_ID text. parseFooterData fills
	 * Control first, then Layout_ID.
	 */
	public static class FooterEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private ControlEntity Control;
		private String Layout_ID;

		public void setControl(ControlEntity Control) {
			this.Control = Control;
		}

		public void setLayout_ID(String Layout_ID) {
			this.Layout_ID = Layout_ID;
		}

		public ControlEntity getControl() {
			return Control;
		}

		public String getLayout_ID() {
			return Layout_ID;
		}

		
	}

	/**
	 * Holds eleven optional action slots. During parsing, Gson writes its fields directly, so the
	 * setters below are not used there. A slot whose key is absent from Control stays null, so
	 * callers must null-check each getter result.
	 */
	public static class ControlEntity implements Serializable {

		private MapBean Map;
		private CommentBean Comment;
		private ShareBean Share;
		private MessageBean Message;
		private ZoomBean Zoom;
		private FavBean Fav;
		private CallBean Call;
		private SmsBean Sms;
		private ShoppingBean Shopping;
		private ReminderBean Reminder;
		private NavigateBean Navigate;

		/**
		 * Creates a new Gson with default settings on each call. Malformed text, or a JSON type
		 * that does not fit a field, throws Gson's unchecked JsonSyntaxException rather than
		 * JSONException. An example is an object where a String Data is declared.
		 */
		public static ControlEntity objectFromData(String str) {

			return new Gson().fromJson(str, ControlEntity.class);
		}

		public MapBean getMap() {
			return Map;
		}

		public void setMap(MapBean Map) {
			this.Map = Map;
		}

		public CommentBean getComment() {
			return Comment;
		}

		public void setComment(CommentBean Comment) {
			this.Comment = Comment;
		}

		public ShareBean getShare() {
			return Share;
		}

		public void setShare(ShareBean Share) {
			this.Share = Share;
		}

		public MessageBean getMessage() {
			return Message;
		}

		public void setMessage(MessageBean Message) {
			this.Message = Message;
		}

		public ZoomBean getZoom() {
			return Zoom;
		}

		public void setZoom(ZoomBean Zoom) {
			this.Zoom = Zoom;
		}

		public FavBean getFav() {
			return Fav;
		}

		public void setFav(FavBean Fav) {
			this.Fav = Fav;
		}

		public CallBean getCall() {
			return Call;
		}

		public void setCall(CallBean Call) {
			this.Call = Call;
		}

		public SmsBean getSms() {
			return Sms;
		}

		public void setSms(SmsBean Sms) {
			this.Sms = Sms;
		}

		public ShoppingBean getShopping() {
			return Shopping;
		}

		public void setShopping(ShoppingBean Shopping) {
			this.Shopping = Shopping;
		}

		public ReminderBean getReminder() {
			return Reminder;
		}

		public void setReminder(ReminderBean Reminder) {
			this.Reminder = Reminder;
		}

		public NavigateBean getNavigate() {
			return Navigate;
		}

		public void setNavigate(NavigateBean Navigate) {
			this.Navigate = Navigate;
		}

		/**
		 * Sets the shape used by all eleven beans: Data, three Target IDs, Title, Image, Top and
		 * Footer. Unlike in the outer class, the Target IDs here stay Strings and are never parsed
		 * to ints.
		 */
		public static class MapBean implements Serializable{

			/**
			 * Declared as String, so the JSON "Data" value must be a string or a primitive Gson
			 * can read as text. An object or array fails the whole Control parse.
			 */
			private String Data;
			/**
			 * Kept exactly as the JSON gave it, for example "7". Nothing parses it, so a
			 * non-numeric value passes through unchanged.
			 */
			private String Target_Action_ID;
			private String Target_Layout_ID;
			private String Target_Module_ID;
			private String Title;
			private String Image;
			private String Top;
			/**
			 * A String, not a FooterEntity, so a nested object under this key cannot be bound.
			 */
			private String Footer;

			public String getTarget_Action_ID() {
				return Target_Action_ID;
			}

			public void setTarget_Action_ID(String Target_Action_ID) {
				this.Target_Action_ID = Target_Action_ID;
			}

			public String getTarget_Module_ID() {
				return Target_Module_ID;
			}

			public void setTarget_Module_ID(String Target_Module_ID) {
				this.Target_Module_ID = Target_Module_ID;
			}

			public String getTarget_Layout_ID() {
				return Target_Layout_ID;
			}

			public void setTarget_Layout_ID(String Target_Layout_ID) {
				this.Target_Layout_ID = Target_Layout_ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getImage() {
				return Image;
			}

			public void setImage(String Image) {
				this.Image = Image;
			}

			public String getTop() {
				return Top;
			}

			public void setTop(String Top) {
				this.Top = Top;
			}

			public String getFooter() {
				return Footer;
			}

			public void setFooter(String Footer) {
				this.Footer = Footer;
			}

			public String getData() {
				return Data;
			}

			public void setData(String Data) {
				this.Data = Data;
			}
		}

		/**
		 * Bound from the "Comment" key under Control. It has the same eight fields as MapBean,
		 * with String Data.
		 */
		public static class CommentBean implements Serializable{

			private String Data;
			private String Target_Action_ID;
			private String Target_Layout_ID;
			private String Target_Module_ID;
			private String Title;
			private String Image;
			private String Top;
			private String Footer;

			public String getTarget_Action_ID() {
				return Target_Action_ID;
			}

			public void setTarget_Action_ID(String Target_Action_ID) {
				this.Target_Action_ID = Target_Action_ID;
			}

			public String getTarget_Module_ID() {
				return Target_Module_ID;
			}

			public void setTarget_Module_ID(String Target_Module_ID) {
				this.Target_Module_ID = Target_Module_ID;
			}

			public String getTarget_Layout_ID() {
				return Target_Layout_ID;
			}

			public void setTarget_Layout_ID(String Target_Layout_ID) {
				this.Target_Layout_ID = Target_Layout_ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getImage() {
				return Image;
			}

			public void setImage(String Image) {
				this.Image = Image;
			}

			public String getTop() {
				return Top;
			}

			public void setTop(String Top) {
				this.Top = Top;
			}

			public String getFooter() {
				return Footer;
			}

			public void setFooter(String Footer) {
				this.Footer = Footer;
			}

			public String getData() {
				return Data;
			}

			public void setData(String Data) {
				this.Data = Data;
			}
		}

		/**
		 * Differs from MapBean only in typing Data as Object, so Gson accepts any JSON shape
		 * there.
		 */
		public static class ShareBean implements Serializable{

			/**
			 * Gson fills an Object field with its default types: a String, a Double for any
			 * number, a Boolean, a List for an array or a map for an object. For example, JSON 3
			 * arrives as 3.0, so callers must check the type before casting.
			 */
			private Object Data;
			private String Target_Action_ID;
			private String Target_Layout_ID;
			private String Target_Module_ID;
			private String Title;
			private String Image;
			private String Top;
			private String Footer;

			public String getTarget_Action_ID() {
				return Target_Action_ID;
			}

			public void setTarget_Action_ID(String Target_Action_ID) {
				this.Target_Action_ID = Target_Action_ID;
			}

			public String getTarget_Module_ID() {
				return Target_Module_ID;
			}

			public void setTarget_Module_ID(String Target_Module_ID) {
				this.Target_Module_ID = Target_Module_ID;
			}

			public String getTarget_Layout_ID() {
				return Target_Layout_ID;
			}

			public void setTarget_Layout_ID(String Target_Layout_ID) {
				this.Target_Layout_ID = Target_Layout_ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getImage() {
				return Image;
			}

			public void setImage(String Image) {
				this.Image = Image;
			}

			public String getTop() {
				return Top;
			}

			public void setTop(String Top) {
				this.Top = Top;
			}

			public String getFooter() {
				return Footer;
			}

			public void setFooter(String Footer) {
				this.Footer = Footer;
			}

			public Object getData() {
				return Data;
			}

			public void setData(Object Data) {
				this.Data = Data;
			}
		}

		/**
		 * Bound from the "Message" key under Control, with String Data like MapBean.
		 */
		public static class MessageBean implements Serializable{

			private String Data;
			private String Target_Action_ID;
			private String Target_Layout_ID;
			private String Target_Module_ID;
			private String Title;
			private String Image;
			private String Top;
			private String Footer;

			public String getTarget_Action_ID() {
				return Target_Action_ID;
			}

			public void setTarget_Action_ID(String Target_Action_ID) {
				this.Target_Action_ID = Target_Action_ID;
			}

			public String getTarget_Module_ID() {
				return Target_Module_ID;
			}

			public void setTarget_Module_ID(String Target_Module_ID) {
				this.Target_Module_ID = Target_Module_ID;
			}

			public String getTarget_Layout_ID() {
				return Target_Layout_ID;
			}

			public void setTarget_Layout_ID(String Target_Layout_ID) {
				this.Target_Layout_ID = Target_Layout_ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getImage() {
				return Image;
			}

			public void setImage(String Image) {
				this.Image = Image;
			}

			public String getTop() {
				return Top;
			}

			public void setTop(String Top) {
				this.Top = Top;
			}

			public String getFooter() {
				return Footer;
			}

			public void setFooter(String Footer) {
				this.Footer = Footer;
			}

			public String getData() {
				return Data;
			}

			public void setData(String Data) {
				this.Data = Data;
			}
		}

		/**
		 * Bound from "Zoom". Because Data is a String here, a JSON object in it breaks the whole
		 * Control parse, not just this slot.
		 */
		public static class ZoomBean implements Serializable{

			private String Data;
			private String Target_Action_ID;
			private String Target_Layout_ID;
			private String Target_Module_ID;
			private String Title;
			private String Image;
			private String Top;
			private String Footer;

			public String getTarget_Action_ID() {
				return Target_Action_ID;
			}

			public void setTarget_Action_ID(String Target_Action_ID) {
				this.Target_Action_ID = Target_Action_ID;
			}

			public String getTarget_Module_ID() {
				return Target_Module_ID;
			}

			public void setTarget_Module_ID(String Target_Module_ID) {
				this.Target_Module_ID = Target_Module_ID;
			}

			public String getTarget_Layout_ID() {
				return Target_Layout_ID;
			}

			public void setTarget_Layout_ID(String Target_Layout_ID) {
				this.Target_Layout_ID = Target_Layout_ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getImage() {
				return Image;
			}

			public void setImage(String Image) {
				this.Image = Image;
			}

			public String getTop() {
				return Top;
			}

			public void setTop(String Top) {
				this.Top = Top;
			}

			public String getFooter() {
				return Footer;
			}

			public void setFooter(String Footer) {
				this.Footer = Footer;
			}

			public String getData() {
				return Data;
			}

			public void setData(String Data) {
				this.Data = Data;
			}
		}

		/**
		 * Bound from "Fav" under Control, and null when that key is absent.
		 */
		public static class FavBean implements Serializable{

			private String Data;
			private String Target_Action_ID;
			private String Target_Layout_ID;
			private String Target_Module_ID;
			private String Title;
			private String Image;
			private String Top;
			private String Footer;

			public String getTarget_Action_ID() {
				return Target_Action_ID;
			}

			public void setTarget_Action_ID(String Target_Action_ID) {
				this.Target_Action_ID = Target_Action_ID;
			}

			public String getTarget_Module_ID() {
				return Target_Module_ID;
			}

			public void setTarget_Module_ID(String Target_Module_ID) {
				this.Target_Module_ID = Target_Module_ID;
			}

			public String getTarget_Layout_ID() {
				return Target_Layout_ID;
			}

			public void setTarget_Layout_ID(String Target_Layout_ID) {
				this.Target_Layout_ID = Target_Layout_ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getImage() {
				return Image;
			}

			public void setImage(String Image) {
				this.Image = Image;
			}

			public String getTop() {
				return Top;
			}

			public void setTop(String Top) {
				this.Top = Top;
			}

			public String getFooter() {
				return Footer;
			}

			public void setFooter(String Footer) {
				this.Footer = Footer;
			}

			public String getData() {
				return Data;
			}

			public void setData(String Data) {
				this.Data = Data;
			}
		}

		/**
		 * Bound from "Call". Each of its eight fields is optional and stays null when its key is
		 * missing.
		 */
		public static class CallBean implements Serializable{

			private String Data;
			private String Target_Action_ID;
			private String Target_Layout_ID;
			private String Target_Module_ID;
			private String Title;
			private String Image;
			private String Top;
			private String Footer;

			public String getTarget_Action_ID() {
				return Target_Action_ID;
			}

			public void setTarget_Action_ID(String Target_Action_ID) {
				this.Target_Action_ID = Target_Action_ID;
			}

			public String getTarget_Module_ID() {
				return Target_Module_ID;
			}

			public void setTarget_Module_ID(String Target_Module_ID) {
				this.Target_Module_ID = Target_Module_ID;
			}

			public String getTarget_Layout_ID() {
				return Target_Layout_ID;
			}

			public void setTarget_Layout_ID(String Target_Layout_ID) {
				this.Target_Layout_ID = Target_Layout_ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getImage() {
				return Image;
			}

			public void setImage(String Image) {
				this.Image = Image;
			}

			public String getTop() {
				return Top;
			}

			public void setTop(String Top) {
				this.Top = Top;
			}

			public String getFooter() {
				return Footer;
			}

			public void setFooter(String Footer) {
				this.Footer = Footer;
			}

			public String getData() {
				return Data;
			}

			public void setData(String Data) {
				this.Data = Data;
			}
		}

		/**
		 * Like ShareBean, keeps Data as Object, so an "Sms" entry may carry structured data of any
		 * JSON shape.
		 */
		public static class SmsBean implements Serializable{

			private Object Data;
			private String Target_Action_ID;
			private String Target_Layout_ID;
			private String Target_Module_ID;
			private String Title;
			private String Image;
			private String Top;
			private String Footer;

			public String getTarget_Action_ID() {
				return Target_Action_ID;
			}

			public void setTarget_Action_ID(String Target_Action_ID) {
				this.Target_Action_ID = Target_Action_ID;
			}

			public String getTarget_Module_ID() {
				return Target_Module_ID;
			}

			public void setTarget_Module_ID(String Target_Module_ID) {
				this.Target_Module_ID = Target_Module_ID;
			}

			public String getTarget_Layout_ID() {
				return Target_Layout_ID;
			}

			public void setTarget_Layout_ID(String Target_Layout_ID) {
				this.Target_Layout_ID = Target_Layout_ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getImage() {
				return Image;
			}

			public void setImage(String Image) {
				this.Image = Image;
			}

			public String getTop() {
				return Top;
			}

			public void setTop(String Top) {
				this.Top = Top;
			}

			public String getFooter() {
				return Footer;
			}

			public void setFooter(String Footer) {
				this.Footer = Footer;
			}

			public Object getData() {
				return Data;
			}

			public void setData(Object Data) {
				this.Data = Data;
			}
		}

		/**
		 * The third bean with Object Data, after ShareBean and SmsBean. A JSON number here arrives
		 * as a Double, for example 5 becomes 5.0.
		 */
		public static class ShoppingBean implements Serializable{

			private Object Data;
			private String Target_Action_ID;
			private String Target_Layout_ID;
			private String Target_Module_ID;
			private String Title;
			private String Image;
			private String Top;
			private String Footer;

			public String getTarget_Action_ID() {
				return Target_Action_ID;
			}

			public void setTarget_Action_ID(String Target_Action_ID) {
				this.Target_Action_ID = Target_Action_ID;
			}

			public String getTarget_Module_ID() {
				return Target_Module_ID;
			}

			public void setTarget_Module_ID(String Target_Module_ID) {
				this.Target_Module_ID = Target_Module_ID;
			}

			public String getTarget_Layout_ID() {
				return Target_Layout_ID;
			}

			public void setTarget_Layout_ID(String Target_Layout_ID) {
				this.Target_Layout_ID = Target_Layout_ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getImage() {
				return Image;
			}

			public void setImage(String Image) {
				this.Image = Image;
			}

			public String getTop() {
				return Top;
			}

			public void setTop(String Top) {
				this.Top = Top;
			}

			public String getFooter() {
				return Footer;
			}

			public void setFooter(String Footer) {
				this.Footer = Footer;
			}

			public Object getData() {
				return Data;
			}

			public void setData(Object Data) {
				this.Data = Data;
			}
		}

		/**
		 * Bound from "Reminder". Data is a String, so its JSON value must be a string or another
		 * primitive.
		 */
		public static class ReminderBean implements Serializable{

			private String Data;
			private String Target_Action_ID;
			private String Target_Layout_ID;
			private String Target_Module_ID;
			private String Title;
			private String Image;
			private String Top;
			private String Footer;

			public String getTarget_Action_ID() {
				return Target_Action_ID;
			}

			public void setTarget_Action_ID(String Target_Action_ID) {
				this.Target_Action_ID = Target_Action_ID;
			}

			public String getTarget_Module_ID() {
				return Target_Module_ID;
			}

			public void setTarget_Module_ID(String Target_Module_ID) {
				this.Target_Module_ID = Target_Module_ID;
			}

			public String getTarget_Layout_ID() {
				return Target_Layout_ID;
			}

			public void setTarget_Layout_ID(String Target_Layout_ID) {
				this.Target_Layout_ID = Target_Layout_ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getImage() {
				return Image;
			}

			public void setImage(String Image) {
				this.Image = Image;
			}

			public String getTop() {
				return Top;
			}

			public void setTop(String Top) {
				this.Top = Top;
			}

			public String getFooter() {
				return Footer;
			}

			public void setFooter(String Footer) {
				this.Footer = Footer;
			}

			public String getData() {
				return Data;
			}

			public void setData(String Data) {
				this.Data = Data;
			}
		}

		/**
		 * The last of the eleven slots, bound from "Navigate", with the same shape as MapBean.
		 */
		public static class NavigateBean implements Serializable{

			private String Data;
			private String Target_Action_ID;
			private String Target_Layout_ID;
			private String Target_Module_ID;
			private String Title;
			private String Image;
			private String Top;
			private String Footer;

			public String getTarget_Action_ID() {
				return Target_Action_ID;
			}

			public void setTarget_Action_ID(String Target_Action_ID) {
				this.Target_Action_ID = Target_Action_ID;
			}

			public String getTarget_Module_ID() {
				return Target_Module_ID;
			}

			public void setTarget_Module_ID(String Target_Module_ID) {
				this.Target_Module_ID = Target_Module_ID;
			}

			public String getTarget_Layout_ID() {
				return Target_Layout_ID;
			}

			public void setTarget_Layout_ID(String Target_Layout_ID) {
				this.Target_Layout_ID = Target_Layout_ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getImage() {
				return Image;
			}

			public void setImage(String Image) {
				this.Image = Image;
			}

			public String getTop() {
				return Top;
			}

			public void setTop(String Top) {
				this.Top = Top;
			}

			public String getFooter() {
				return Footer;
			}

			public void setFooter(String Footer) {
				this.Footer = Footer;
			}

			public String getData() {
				return Data;
			}

			public void setData(String Data) {
				this.Data = Data;
			}
		}
	}
}
