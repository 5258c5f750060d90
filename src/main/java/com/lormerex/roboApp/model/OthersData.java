/*
 * Builds an OthersData value from one JSON object whose optional top-level keys each fill a
 * different section: questions, shop, product display, talks, answers, count, form choice,
 * content, product ID, mail and sub entries. parse is the entry point; it creates an empty
 * instance and passes it through a chain of private static has* helpers, each of which checks for
 * its own key and, if it is there, builds a nested model and stores it through a setter. Apart
 * from message, which is always set from Message.parse, a section whose key is absent stays null.
 * Some helpers catch and log their JSON errors so parsing continues, while others let
 * JSONException escape parse, so the caller gets no object at all.
 */
package com.lormerex.roboApp.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marked Serializable, as are the nested SubEntity, FormChoiceEntity, FormEntity and OptionEntity
 * holders; serialVersionUID below fixes the class version at 1.
 */
public class OthersData implements Serializable {

    /**
     * تنها عدد روبوت برگردونده میشه
     */
    String Count;
    /**
     * روبوت فرم انتخابی
     */
    FormChoiceEntity formChoiceEntity;


    /**
     * گرفتن فرم انتخابی
     */
    public FormChoiceEntity getFormChoiceEntity() {
        return formChoiceEntity;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductID() {

        return productID;
    }

    /**
     * setter فرم انتخابی
     */
    public void setFormChoiceEntity(FormChoiceEntity formChoiceEntity) {
        this.formChoiceEntity = formChoiceEntity;
    }

    public String getCount() {
        return Count;
    }

    /**
     * روبوت پیام دار
     */
    Message message;
    /**
     * singe text رو برگردونده میشه
     */
    String content;
    /**
     * روبوت خرید
     */
    Product product;
    ProductsShop shop;
    /**
     * روبوت بحث
     */
    ArrayList<TalksDetails> talksDetailses;
    /**
     * روبوت سوال
     */
    ArrayList<Answar> answars;
    /**
     * روبوت سوال دار
     */
    ArrayList<Question> questions;
    /**
     * Filled only from the top-level Product_ID key in parse, separately from the Product object
     * built from Product_Display.
     */
    String productID;

    /**
     * Set from the Mail key; unlike the package-private fields around it, it is private, so only
     * its accessors reach it.
     */
    private String mail;

    public void setCount(String count) {
        this.Count = count;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ProductsShop getShop() {
        return shop;
    }

    public void setShop(ProductsShop shop) {
        this.shop = shop;
    }

    public ArrayList<TalksDetails> getTalksDetailses() {
        return talksDetailses;
    }

    public void setTalksDetailses(ArrayList<TalksDetails> talksDetailses) {
        this.talksDetailses = talksDetailses;
    }

    public ArrayList<Answar> getAnswars() {
        return answars;
    }

    public void setAnswars(ArrayList<Answar> answars) {
        this.answars = answars;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    private static final long serialVersionUID = 1L;
    private static final String TAG = "ParsingOtherData";
    /**
     * Starts as a copy of TAG; only hasCount logs under it while the other helpers use TAG, so all
     * of them log under the same tag unless mTag is reassigned.
     */
    private static String mTag = TAG;


    /**
     * جهت پارسیگ اطلاعات بیشتر
     */
    public static OthersData parse(JSONObject jsonObject) throws JSONException {

        // A fresh instance per call; any field the steps below do not set keeps its Java default
        // of null.
        OthersData othersData = new OthersData();

        // hasQuestion, hasShopDetails, hasTalkDetails and hasAnswer let JSONException escape, so a
        // malformed entry in any of them aborts the whole parse, whereas hasProductDetails,
        // hasCount and hasFormChoice catch and log, leaving only their own field null.
        hasQuestion(jsonObject, othersData);

        hasShopDetails(jsonObject, othersData);

        hasProductDetails(jsonObject, othersData);

        hasTalkDetails(jsonObject, othersData);

        hasAnswer(jsonObject, othersData);

        hasCount(jsonObject, othersData);


        hasFormChoice(jsonObject, othersData);


        // Presence is checked first, so a missing Content is skipped, but a present value that
        // getString cannot read throws JSONException out of parse.
        if (jsonObject.has("Content"))
            othersData.setContent(jsonObject.getString("Content"));
        // Runs unconditionally, unlike every other section, and receives the whole top-level
        // object rather than a nested one; whatever it returns becomes the message.
        othersData.setMessage(Message.parse(jsonObject));

        if (jsonObject.has("Product_ID")) {
            othersData.setProductID(jsonObject.getString("Product_ID"));

        }


        if (jsonObject.has("Mail")) {
            othersData.setMail(jsonObject.getString("Mail"));

        }
        String subJson;

        // The Sub array is turned back into JSON text so Gson can map it onto SubEntity through
        // arraySubEntityFromData; a Sub value that is not an array throws JSONException here.
        if (jsonObject.has("Sub")) {
            subJson = jsonObject.getJSONArray("Sub").toString();
            List<SubEntity> subEntities = arraySubEntityFromData(subJson);
            othersData.setSubEntities(subEntities);
        }

        return othersData;


    }

    /**
     * Builds a FormChoiceEntity from Form_Choice.Form, an array of forms, each with ID, Title,
     * Parameter, Type and an Option array whose entries carry ID, Title and Img. Every one of
     * these keys is required: a missing or unreadable one throws JSONException, which the catch
     * below logs, so the partly built lists are dropped.
     */
    private static void hasFormChoice(JSONObject jsonObject, OthersData othersData) {


        if (jsonObject.has("Form_Choice")) {
            FormChoiceEntity formChoiceEntity = new FormChoiceEntity();
            try {
                JSONObject form_choicejsonObj = jsonObject.getJSONObject("Form_Choice");
                ArrayList<FormChoiceEntity.FormEntity> formEntities = new ArrayList<>();
                JSONArray formArrObj = form_choicejsonObj.getJSONArray("Form");

                for (int i = 0; i < formArrObj.length(); i++) {
                    JSONObject object = formArrObj.getJSONObject(i);
                    FormChoiceEntity.FormEntity formEntity = new FormChoiceEntity.FormEntity();
                    formEntity.setID(object.getString("ID"));
                    formEntity.setTitle(object.getString("Title"));
                    formEntity.setParameter(object.getString("Parameter"));
                    formEntity.setType(object.getString("Type"));
                    List<FormChoiceEntity.FormEntity.OptionEntity> optionEntities = new ArrayList<>();
                    // Option is looked up again on each pass; an empty Option array gives the form
                    // an empty option list, not null.
                    for (int j = 0; j < object.getJSONArray("Option").length(); j++) {
                        JSONObject optionObj = object.getJSONArray("Option").getJSONObject(j);
                        FormChoiceEntity.FormEntity.OptionEntity optionEntity = new FormChoiceEntity.FormEntity.OptionEntity();
                        optionEntity.setID(optionObj.getString("ID"));
                        optionEntity.setTitle(optionObj.getString("Title"));
                        optionEntity.setImg(optionObj.getString("Img"));
                        optionEntities.add(optionEntity);
                    }
                    formEntity.setOption(optionEntities);
                    formEntities.add(formEntity);
                }
                formChoiceEntity.setFormEntity(formEntities);
                // Assigned only after every form and option has been read, so a caught failure
                // leaves formChoiceEntity untouched.
                othersData.setFormChoiceEntity(formChoiceEntity);


            } catch (JSONException e) {
                // Logged at debug level, unlike the error-level logs in hasCount and
                // hasProductDetails.
                Log.d(TAG, "error", e);
            }
        }

    }

    /**
     * Count is kept as a string; the catch keeps an unreadable Count from stopping the rest of
     * parse.
     */
    private static void hasCount(JSONObject jsonObject, OthersData othersData) {
        if (jsonObject.has("Count")) {
            try {
                othersData.setCount(jsonObject.getString("Count"));
            } catch (JSONException e) {
                Log.e(mTag, "error", e);
            }
        }
    }

    /**
     * Every Product_Display field is optional; Rate is the only one read as an int, the rest go
     * into the Product as strings. The catch takes any Exception, so a failure on one field logs
     * it and skips setProduct, leaving product null even if earlier fields were read.
     */
    private static void hasProductDetails(JSONObject responseObject, OthersData othersData) throws JSONException {
        try {
            if (responseObject.has("Product_Display")) {
                Product product = new Product();

                JSONObject jsonObject = responseObject.getJSONObject("Product_Display");
                if (jsonObject.has("Price")) {

                    product.setPrice(jsonObject.getString("Price"));
                }
                if (jsonObject.has("Discount")) {

                    product.setDiscount(jsonObject.getString("Discount"));
                }
                if (jsonObject.has("Hits")) {

                    product.setHits(jsonObject.getString("Hits"));
                }
                if (jsonObject.has("Comment_Hits")) {

                    product.setComment_Hits(jsonObject.getString("Comment_Hits"));
                }
                if (jsonObject.has("Latitude")) {

                    product.setLatitude(jsonObject.getString("Latitude"));
                }
                if (jsonObject.has("Longitude")) {

                    product.setLongitude(jsonObject.getString("Longitude"));
                }
                if (jsonObject.has("URL")) {

                    product.setURL(jsonObject.getString("URL"));
                }
                if (jsonObject.has("Phone1")) {

                    product.setPhone1(jsonObject.getString("Phone1"));
                }
                if (jsonObject.has("Phone2")) {

                    product.setPhone2(jsonObject.getString("Phone2"));
                }
                if (jsonObject.has("Address")) {

                    product.setAddress(jsonObject.getString("Address"));
                }
                if (jsonObject.has("Color")) {

                    product.setColor(jsonObject.getString("Color"));
                }
                if (jsonObject.has("Rate")) {
                    product.setRate(jsonObject.getInt("Rate"));
                }
                // Reached whenever Product_Display exists, so an empty object still yields a
                // Product on which no setter was called.
                othersData.setProduct(product);

            }
        } catch (Exception e) {

            Log.e(TAG, "error", e);
        }
    }

    /**
     * Each Talk entry must have ID, Time, Content, UTitle, User_ID, Manger and a Sub array, or
     * JSONException escapes to parse. An empty Talk array is treated like an absent one, so
     * talksDetailses stays null rather than becoming an empty list.
     */
    private static void hasTalkDetails(JSONObject jsonObject, OthersData othersData) throws JSONException {
        if (jsonObject.has("Talk")) {

            if (jsonObject.getJSONArray("Talk").length() > 0) {
                ArrayList<TalksDetails> talksDetails = new ArrayList<>();


                for (int i = 0; i < jsonObject.getJSONArray("Talk").length(); i++) {
                    JSONObject tempJsonObj = jsonObject.getJSONArray("Talk").getJSONObject(i);

                    TalksDetails tempTalkDetails = new TalksDetails();
                    tempTalkDetails.setID(tempJsonObj.getInt("ID"));
                    tempTalkDetails.setTime(tempJsonObj.getLong("Time"));
                    tempTalkDetails.setContent(tempJsonObj.getString("Content"));
                    tempTalkDetails.setUTitle(tempJsonObj.getString("UTitle"));
                    tempTalkDetails.setUserId(tempJsonObj.getInt("User_ID"));
                    // Manger becomes a flag: 1 gives true and any other integer gives false, so
                    // Manger 2 reads as false.
                    tempTalkDetails.setManger(tempJsonObj.getInt("Manger") == 1);


                    for (int j = 0; j < tempJsonObj.getJSONArray("Sub").length(); j++) {
                        JSONObject tempJsonSub = tempJsonObj.getJSONArray("Sub").getJSONObject(j);

                        SubTalksDetails subTalksDetails = new SubTalksDetails();
                        subTalksDetails.setManger(tempJsonSub.getInt("Manger") == 1);
                        subTalksDetails.setTime(tempJsonSub.getLong("Time"));
                        subTalksDetails.setUTitle(tempJsonSub.getString("UTitle"));
                        subTalksDetails.setContent(tempJsonSub.getString("Content"));
                        // The reply's Talk_ID key, not an ID key, supplies the sub entry's ID.
                        subTalksDetails.setID(tempJsonSub.getInt("Talk_ID"));
                        tempTalkDetails.addSub(subTalksDetails);


                    }


                    talksDetails.add(tempTalkDetails);


                }

                othersData.setTalksDetailses(talksDetails);
            }


        }

    }

    /**
     * Filled from the top-level Sub array in parse; null when Sub is absent.
     */
    List<SubEntity> subEntities;

    /**
     * Deserializes a JSON array string into an ArrayList of SubEntity. Gson matches JSON keys to
     * the field names ID, Title, Des and Img exactly, so keys spelled differently leave those
     * fields null, and a null input string gives null.
     */
    public static List<SubEntity> arraySubEntityFromData(String str) {

        // The anonymous subclass keeps the ArrayList<SubEntity> element type available at runtime,
        // which a plain class literal cannot express because of type erasure.
        Type listType = new TypeToken<ArrayList<SubEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Gson fills this holder through its fields by reflection, so that path does not need the
     * setters.
     */
    public static class SubEntity implements Serializable {
        private String ID;
        private String Title;
        private String Des;
        private String Img;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getDes() {
            return Des;
        }

        public String getImg() {
            return Img;
        }
    }


    /**
     * The top-level Qesation array holds objects whose own Qesation key is the question text and
     * whose Answer key is its answer; each pair becomes a Question's key and value. Missing keys
     * throw JSONException out of parse, and an empty array leaves questions null.
     */
    private static void hasQuestion(JSONObject jsonObject, OthersData othersData) throws JSONException {
        if (jsonObject.has("Qesation")) {

            if (jsonObject.getJSONArray("Qesation").length() > 0) {
                ArrayList<Question> questions = new ArrayList<>();


                for (int i = 0; i < jsonObject.getJSONArray("Qesation").length(); i++) {
                    JSONObject tempQuestionJsonObj = jsonObject.getJSONArray("Qesation").getJSONObject(i);

                    Question tempQuestion = new Question();
                    tempQuestion.setKey(tempQuestionJsonObj.getString("Qesation"));
                    tempQuestion.setValue(tempQuestionJsonObj.getString("Answer"));

                    questions.add(tempQuestion);

                }

                othersData.setQuestions(questions);
            }

        }
    }

    /**
     * Each Answers entry needs an integer ID and an Answer string; unlike hasQuestion, which pairs
     * an answer with its question text, this keeps answers by ID alone. An empty array leaves
     * answars null.
     */
    private static void hasAnswer(JSONObject jsonObject, OthersData othersData) throws JSONException {
        if (jsonObject.has("Answers")) {

            if (jsonObject.getJSONArray("Answers").length() > 0) {
                ArrayList<Answar> answars = new ArrayList<>();


                for (int i = 0; i < jsonObject.getJSONArray("Answers").length(); i++) {
                    JSONObject tempQuestionJsonObj = jsonObject.getJSONArray("Answers").getJSONObject(i);

                    Answar tempAns = new Answar();

                    tempAns.setID(tempQuestionJsonObj.getInt("ID"));
                    tempAns.setAns(tempQuestionJsonObj.getString("Answer"));
                    answars.add(tempAns);

                }

                othersData.setAnswars(answars);
            }

        }
    }

    /**
     * Every Shop field is optional; Shop_Hits, Shop_Rating and Number_Of_Rate are read as ints and
     * the rest as strings. Nothing here is caught, so a present key with an unreadable value
     * throws out of parse, and setShop runs whenever Shop exists, even if none of the keys
     * matched.
     */
    private static void hasShopDetails(JSONObject responseObject, OthersData othersData) throws JSONException {
        if (responseObject.has("Shop")) {
            ProductsShop shop = new ProductsShop();
            JSONObject jsonObject = responseObject.getJSONObject("Shop");
            if (jsonObject.has("Shop_Owner")) {
                shop.setShop_Owner(jsonObject.getString("Shop_Owner"));
            }
            if (jsonObject.has("Shop_Phone")) {
                shop.setShop_Phone(jsonObject.getString("Shop_Phone"));
            }
            if (jsonObject.has("Shop_Fax")) {
                shop.setShop_fax(jsonObject.getString("Shop_Fax"));

            }
            if (jsonObject.has("Shop_Mail")) {
                shop.setShop_mail(jsonObject.getString("Shop_Mail"));
            }
            if (jsonObject.has("Delivery_Time")) {
                shop.setDelivery_time(jsonObject.getString("Delivery_Time"));
            }
            if (jsonObject.has("Shop_Address")) {
                shop.setShop_address(jsonObject.getString("Shop_Address"));
            }
            if (jsonObject.has("Pay_Way")) {
                shop.setPay_Way(jsonObject.getString("Pay_Way"));
            }
            if (jsonObject.has("Ship_Way")) {
                shop.setShip_Way(jsonObject.getString("Ship_Way"));
            }
            if (jsonObject.has("Shop_Hits")) {
                shop.setShop_Hits(jsonObject.getInt("Shop_Hits"));
            }
            if (jsonObject.has("Shop_Rating")) {
                shop.setShop_rating(jsonObject.getInt("Shop_Rating"));
            }
            if (jsonObject.has("Number_Of_Rate")) {
                shop.setNumber_of_rate(jsonObject.getInt("Number_Of_Rate"));
            }
            if (jsonObject.has("Content")) {
                shop.setContent(jsonObject.getString("Content"));
            }
            if (jsonObject.has("Shop_Logo")) {
                shop.setShop_Logo(jsonObject.getString("Shop_Logo"));
            }
            if (jsonObject.has("Shop_Map")) {
                shop.setShop_Map(jsonObject.getString("Shop_Map"));
            }
            if (jsonObject.has("Shop_Signature")) {
                shop.setShop_Signature(jsonObject.getString("Shop_Signature"));
            }

            if (jsonObject.has("GooglePlus")) {
                shop.setGooglePlus(jsonObject.getString("GooglePlus"));
            }
            if (jsonObject.has("Instagram")) {
                shop.setInstagram(jsonObject.getString("Instagram"));
            }
            if (jsonObject.has("Facebook")) {
                shop.setFacebook(jsonObject.getString("Facebook"));
            }
            if (jsonObject.has("Youtube")) {
                shop.setYoutube(jsonObject.getString("Youtube"));
            }
            if (jsonObject.has("Twitter")) {
                shop.setTwitter(jsonObject.getString("Twitter"));
            }


            // Product_List goes through the same round trip as Sub: it is turned back into text
            // and parsed by ProductsShop.ProductListBean's own helper.
            if (jsonObject.has("Product_List")) {
                String productListJson = jsonObject.getJSONArray("Product_List").toString();
                List<ProductsShop.ProductListBean> productList = ProductsShop.ProductListBean.arrayProductListBeanFromData(productListJson);
                shop.setProduct_List(productList);
            }


            othersData.setShop(shop);
        }
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMail() {
        return mail;
    }

    public void setSubEntities(List<SubEntity> subEntities) {
        this.subEntities = subEntities;
    }

    public List<SubEntity> getSubEntities() {
        return subEntities;
    }


    /**
     * hasFormChoice fills this holder only with a complete form list; formEntity is
     * package-private, so same-package code can also set it directly.
     */
    public static class FormChoiceEntity implements Serializable {
        List<FormEntity> formEntity;

        public static class FormEntity implements Serializable {
            private String ID;
            private String Title;
            private String Parameter;
            private String Type;
            private List<OptionEntity> Option;

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setParameter(String Parameter) {
                this.Parameter = Parameter;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public void setOption(List<OptionEntity> Option) {
                this.Option = Option;
            }

            public String getID() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getParameter() {
                return Parameter;
            }

            public String getType() {
                return Type;
            }

            public List<OptionEntity> getOption() {
                return Option;
            }

            public static class OptionEntity implements Serializable {
                private String ID;
                private String Title;
                private String Img;

                public void setID(String ID) {
                    this.ID = ID;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public void setImg(String Img) {
                    this.Img = Img;
                }

                public String getID() {
                    return ID;
                }

                public String getTitle() {
                    return Title;
                }

                public String getImg() {
                    return Img;
                }
            }
        }

        public List<FormEntity> getFormEntity() {
            return formEntity;
        }

        public void setFormEntity(List<FormEntity> formEntity) {
            this.formEntity = formEntity;
        }
    }
}
