/*
 * Turns a report response into a tree of beans for a list screen. ParseReport reads the "List"
 * object with org.json and parses its "Label" array first. Then, for every entry of "Data", it
 * looks up each label's Key inside that entry's "Basic" object, so each row becomes a list of
 * fields in label order, each tagged with its label's title, type and priority and with the row's
 * index. The other sections (Setting, Bulk, Field, Groups, Report) are passed to Gson as JSON text
 * through each bean's objectFromData or array...FromData helper. Gson matches JSON keys to the
 * capitalised field names exactly, so renaming a field changes which key it reads.
 */
package com.lormerex.roboApp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the parsed tree, built by ParseReport rather than by Gson; it holds only the ListBean
 * read from the response's "List" object.
 */
public class Report {

    private ListBean List;

    public ListBean getList() {
        return List;
    }

    public void setList(ListBean List) {
        this.List = List;
    }

    /**
     * Needs the keys List, List.Label, List.Data, List.Setting, List.Bulk, List.Field, List.Groups
     * and List.Report, and Basic, Value and Basic_Button in each Data entry; if any is missing,
     * getJSONObject, getJSONArray or getString throws JSONException and no Report is returned. Bad
     * JSON inside a Gson helper surfaces as Gson's own unchecked exception instead.
     */
    public static Report ParseReport(JSONObject jsonObject) throws JSONException {
        Report report = new Report();
        Report.ListBean listBean = new Report.ListBean();
        JSONObject listReportjsonObject = jsonObject.getJSONObject("List");
        // Labels are parsed before the Data loop because their keys decide which members of each
        // Basic object are read. List here is java.util.List, not the field of that name, since
        // type names and variable names are looked up separately.
        List<ListBean.LabelBean> labels = ListBean.LabelBean
                .arrayLabelBeanFromData(listReportjsonObject.getJSONArray("Label").toString());

        listBean.setLabel(labels);

        List<ListBean.DataBean> listDataList = new ArrayList<>();
        JSONArray dataJsons = listReportjsonObject.getJSONArray("Data");
        // An empty Data array gives an empty, non-null Data list, and the remaining sections are
        // still parsed.
        for (int d = 0; d < dataJsons.length(); d++) {

            Report.ListBean.DataBean dataBean = new Report.ListBean.DataBean();
            // The ID is the row's position in the Data array (0, 1, 2 ...), not an identifier
            // taken from the JSON.
            dataBean.setID(d);

            //BASIC
            Report.ListBean.DataBean.BasicBean basicBean = new Report.ListBean.DataBean.BasicBean();
            // Collects every field of this row in label order and becomes BasicBean.Field, the
            // ordered view beside the title-keyed map.
            List<Report.ListBean.DataBean.BasicBean.FielBasicdBean> fieldList = new ArrayList<>();

            JSONObject basicObject = dataJsons.getJSONObject(d).getJSONObject("Basic");
            // Only keys listed in Label are read, in Label order, and other members of Basic are
            // ignored; a key absent from this row's Basic makes getJSONObject throw. Example:
            // label {"Title":"You Type","Key":"154"} with Basic {"154":{"Value":"t3",...}} in the
            // first row gives a field with Value t3, FieldTitle You Type and indexInData 0.
            for (int i = 0; i < labels.size(); i++) {
                String key = labels.get(i).getKey();
                // Gson fills Value and Setting from the member's JSON; the label-derived values
                // are set afterwards, so they replace anything Gson read under the same names.
                Report.ListBean.DataBean.BasicBean.FielBasicdBean fielBasicdBean = Report.ListBean.DataBean.BasicBean.FielBasicdBean
                        .objectFromData(basicObject.getJSONObject(key).toString());
                fielBasicdBean.setFieldTitle(labels.get(i).getTitle());
                // Type and Priority come through as null unless the Label entries carry Type and
                // Priority keys, because Gson leaves fields with no matching key null.
                fielBasicdBean.setFieldType(labels.get(i).getType());
                fielBasicdBean.setPriority(labels.get(i).getPriority());
                fielBasicdBean.setIndexInData(d);
                // The map keeps only the first field per title, while fieldList keeps every field,
                // so two labels with the same Title give two list entries but one map entry.
                basicBean.addIntoFieldHashMap(fielBasicdBean);
                fieldList.add(fielBasicdBean);
            }

            basicBean.setField(fieldList);

            // getString throws JSONException when Value is missing, which aborts the whole parse.
            dataBean.setValue(dataJsons.getJSONObject(d).getString("Value"));

            // basic button
            List<Report.ListBean.DataBean.BasicButtonBean> basicButtonBeans = Report.ListBean.DataBean.BasicButtonBean
                    .arrayBasicButtonBeanFromData(dataJsons.getJSONObject(d).getJSONArray("Basic_Button").toString());

            // set basic as data model
            dataBean.setBasic(basicBean);
            // Rows are added only once fully built, and any throw abandons the whole call, so the
            // caller never sees a partly filled row.
            dataBean.setBasic_Button(basicButtonBeans);
            listDataList.add(dataBean);
        }

        listBean.setData(listDataList);

        // These five sections are read only after all rows, so a missing section fails the call
        // even when every row parsed.
        listBean.setSetting(ListBean.SettingBean.objectFromData(listReportjsonObject.getJSONObject("Setting").toString()));
        listBean.setBulk(ListBean.BulkBean.objectFromData(listReportjsonObject.getJSONObject("Bulk").toString()));
        listBean.setField(ListBean.FieldBean.arrayFieldBeanFromData(listReportjsonObject.getJSONArray("Field").toString()));
        listBean.setGroups(ListBean.GroupsBean.arrayGroupsBeanFromData(listReportjsonObject.getJSONArray("Groups").toString()));
        listBean.setReport(ListBean.ReportBean.arrayReportBeanFromData(listReportjsonObject.getJSONArray("Report").toString()));
        report.setList(listBean);

        return report;
    }

    /**
     * Mirrors the "List" object. ParseReport fills it setter by setter, whereas objectFromData and
     * arrayListBeanFromData let Gson fill it straight from JSON text.
     */
    public static class ListBean {

        /**
         * Report : [{"ID":"147","Title":"You Report 1"},{"ID":"148","Title":"You Report 2"}]
         * Setting : {"Layout_Button_ID":"160,161,162,164,165"}
         * Label : [{"Title":"You Type","Key":"154"},{"Title":"You User","Key":"29"},{"Title":"You Requester","Key":"30"},{"Title":"You Text","Key":"33"},{"Title":"You Link","Key":"31"},{"Title":"You Sup","Key":"32"},{"Title":"You Date","Key":"34"}]
         * Bulk : {"Data":[{"ID":"120","Title":"You Bulk 1","Restriction":"","Target_Module_ID":"229","Target_Action_ID":"6","Target_Url":"","Target_Type":"1","Target_Layout_ID":"156"},{"ID":"121","Title":"You Bulk 2","Restriction":"","Target_Module_ID":"229","Target_Action_ID":"6","Target_Url":"","Target_Type":"1","Target_Layout_ID":"157"}],"Setting":{"Bulk_Layout_ID":"163,170"}}
         * Field : [{"Title":"You Type","ID":"154"},{"Title":"You User","ID":"29"},{"Title":"You Requester","ID":"30"},{"Title":"You Text","ID":"33"},{"Title":"You Link","ID":"31"},{"Title":"You Sup","ID":"32"},{"Title":"You Date","ID":"34"}]
         * Groups : [{"Title":"You Group 1","ID":"155"},{"Title":"You Group 2. ","ID":"156"}]
         */

        private SettingBean Setting;
        private BulkBean Bulk;
        private List<LabelBean> Label;
        /**
         * Rows in Data order; when built by ParseReport, each row's ID equals its index in this
         * list.
         */
        private List<DataBean> Data;
        private List<FieldBean> Field;
        private List<GroupsBean> Groups;
        private List<ReportBean> Report;

        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public static List<ListBean> arrayListBeanFromData(String str) {

            // The anonymous TypeToken subclass keeps ArrayList<ListBean> available at runtime, so
            // Gson builds ListBean elements rather than generic maps; every array...FromData
            // helper below uses the same pattern.
            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public List<LabelBean> getLabel() {
            return Label;
        }

        public void setLabel(List<LabelBean> Label) {
            this.Label = Label;
        }

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }

        public List<ReportBean> getReport() {
            return Report;
        }

        public void setReport(List<ReportBean> Report) {
            this.Report = Report;
        }

        public List<GroupsBean> getGroups() {
            return Groups;
        }

        public void setGroups(List<GroupsBean> Groups) {
            this.Groups = Groups;
        }

        public List<FieldBean> getField() {
            return Field;
        }

        public void setField(List<FieldBean> Field) {
            this.Field = Field;
        }

        public BulkBean getBulk() {
            return Bulk;
        }

        public void setBulk(BulkBean Bulk) {
            this.Bulk = Bulk;
        }

        public SettingBean getSetting() {
            return Setting;
        }

        public void setSetting(SettingBean Setting) {
            this.Setting = Setting;
        }

        /**
         * Layout_Button_ID is kept as the raw comma-separated text, e.g. 160,161,162,164,165;
         * nothing here splits it.
         */
        public static class SettingBean {
            /**
             * Layout_Button_ID : 160,161,162,164,165
             */

            private String Layout_Button_ID;

            public static SettingBean objectFromData(String str) {

                return new Gson().fromJson(str, SettingBean.class);
            }

            public static List<SettingBean> arraySettingBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SettingBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getLayout_Button_ID() {
                return Layout_Button_ID;
            }

            public void setLayout_Button_ID(String Layout_Button_ID) {
                this.Layout_Button_ID = Layout_Button_ID;
            }
        }

        /**
         * Its nested SettingBean and DataBean are separate classes from ListBean.SettingBean and
         * ListBean.DataBean with the same simple names; inside BulkBean the short names refer to
         * the nested ones.
         */
        public static class BulkBean {
            /**
             * Data : [{"ID":"120","Title":"You Bulk 1","Restriction":"","Target_Module_ID":"229","Target_Action_ID":"6","Target_Url":"","Target_Type":"1","Target_Layout_ID":"156"},{"ID":"121","Title":"You Bulk 2","Restriction":"","Target_Module_ID":"229","Target_Action_ID":"6","Target_Url":"","Target_Type":"1","Target_Layout_ID":"157"}]
             * Setting : {"Bulk_Layout_ID":"163,170"}
             */

            private SettingBean Setting;
            /**
             * Each element describes one bulk action, filled by Gson from the entries of
             * Bulk.Data.
             */
            private List<DataBean> Data;

            public static BulkBean objectFromData(String str) {

                return new Gson().fromJson(str, BulkBean.class);
            }

            public static List<BulkBean> arrayBulkBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<BulkBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public SettingBean getSetting() {
                return Setting;
            }

            public void setSetting(SettingBean Setting) {
                this.Setting = Setting;
            }

            public List<DataBean> getData() {
                return Data;
            }

            public void setData(List<DataBean> Data) {
                this.Data = Data;
            }

            public static class SettingBean {
                /**
                 * Bulk_Layout_ID : 163,170
                 */

                private String Bulk_Layout_ID;

                public static SettingBean objectFromData(String str) {

                    return new Gson().fromJson(str, SettingBean.class);
                }

                public static List<SettingBean> arraySettingBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SettingBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public String getBulk_Layout_ID() {
                    return Bulk_Layout_ID;
                }

                public void setBulk_Layout_ID(String Bulk_Layout_ID) {
                    this.Bulk_Layout_ID = Bulk_Layout_ID;
                }
            }

            public static class DataBean {
                /**
                 * ID : 120
                 * Title : You Bulk 1
                 * Restriction :
                 * Target_Module_ID : 229
                 * Target_Action_ID : 6
                 * Target_Type : 1
                 * Target_Layout_ID : 156
                 */

                private String ID;
                private String Title;
                private String Restriction;
                private String Target_Module_ID;
                private String Target_Action_ID;
                /**
                 * Gson fills this only from a JSON key spelled exactly Target_Url_Api, since field
                 * names are matched as written.
                 */
                private String Target_Url_Api;
                private String Target_Type;
                private String Target_Layout_ID;

                public static DataBean objectFromData(String str) {

                    return new Gson().fromJson(str, DataBean.class);
                }

                public static List<DataBean> arrayDataBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<DataBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public String getTarget_Module_ID() {
                    return Target_Module_ID;
                }

                public void setTarget_Module_ID(String target_Module_ID) {
                    Target_Module_ID = target_Module_ID;
                }

                public void setTarget_Url_Api(String target_Url_Api) {
                    Target_Url_Api = target_Url_Api;
                }

                public String getTarget_Url_Api() {
                    return Target_Url_Api;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getRestriction() {
                    return Restriction;
                }

                public void setRestriction(String Restriction) {
                    this.Restriction = Restriction;
                }

                public String getTarget_Action_ID() {
                    return Target_Action_ID;
                }

                public void setTarget_Action_ID(String Target_Action_ID) {
                    this.Target_Action_ID = Target_Action_ID;
                }

                public String getTarget_Type() {
                    return Target_Type;
                }

                public void setTarget_Type(String Target_Type) {
                    this.Target_Type = Target_Type;
                }

                public String getTarget_Layout_ID() {
                    return Target_Layout_ID;
                }

                public void setTarget_Layout_ID(String Target_Layout_ID) {
                    this.Target_Layout_ID = Target_Layout_ID;
                }
            }
        }

        /**
         * Same title-plus-identifier shape as LabelBean, but read from the "Field" array with the
         * identifier under ID; ParseReport looks up row values only through Label keys, not
         * through these.
         */
        public static class FieldBean {
            /**
             * Title : You Type
             * ID : 154
             */

            private String Title;
            private String ID;

            public static FieldBean objectFromData(String str) {

                return new Gson().fromJson(str, FieldBean.class);
            }

            public static List<FieldBean> arrayFieldBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<FieldBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }
        }

        /**
         * Filled by Gson from each "Groups" entry; Title and ID stay null when their keys are
         * absent.
         */
        public static class GroupsBean {
            /**
             * Title : You Group 1
             * ID : 155
             */

            private String Title;
            private String ID;

            public static GroupsBean objectFromData(String str) {

                return new Gson().fromJson(str, GroupsBean.class);
            }

            public static List<GroupsBean> arrayGroupsBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<GroupsBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }
        }

        /**
         * One entry of the "Report" array, holding an ID and Title such as 147 and You Report 1.
         */
        public static class ReportBean {
            /**
             * ID : 147
             * Title : You Report 1
             */

            private String ID;
            private String Title;

            public static ReportBean objectFromData(String str) {

                return new Gson().fromJson(str, ReportBean.class);
            }

            public static List<ReportBean> arrayReportBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ReportBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }
        }

        /**
         * One row of the list. Every bean type it holds (BasicBean, FielBasicdBean and its
         * SettingBean, BasicButtonBean) also implements Serializable, so a row can go through Java
         * serialization together with its fields and buttons.
         */
        public static class DataBean implements Serializable {

            /**
             * Row position assigned by ParseReport; objectFromData would instead read it from a
             * numeric ID key.
             */
            private int ID;
            private BasicBean Basic;
            private List<BasicButtonBean> Basic_Button;
            String Value;
            /**
             * Selection flag changed through setIsSelected; ParseReport never sets it, so parsed
             * rows start unselected.
             */
            boolean isSelected;


            public void setID(int ID) {
                this.ID = ID;
            }

            public int getID() {
                return ID;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String value) {
                Value = value;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public static DataBean objectFromData(String str) {

                return new Gson().fromJson(str, DataBean.class);
            }

            public BasicBean getBasic() {
                return Basic;
            }

            public void setBasic(BasicBean Basic) {
                this.Basic = Basic;
            }

            public List<BasicButtonBean> getBasic_Button() {
                return Basic_Button;
            }

            public void setBasic_Button(List<BasicButtonBean> Basic_Button) {
                this.Basic_Button = Basic_Button;
            }

            public static class BasicBean implements Serializable {
                private List<FielBasicdBean> Field;
                /**
                 * Title-keyed lookup created on the first addIntoFieldHashMap call; code reading
                 * it must allow for null when no field was added.
                 */
                HashMap<String, FielBasicdBean> fieldHashMap;

                /**
                 * ParseReport calls this once per label per row; it does not touch Field, which is
                 * set separately through setField.
                 */
                public void addIntoFieldHashMap(FielBasicdBean fielBasicdBean) {
                    if (fieldHashMap == null)
                        fieldHashMap = new HashMap<>();

                    // A null from get counts as a new title, so the first field with a given title
                    // is kept and later ones are dropped; HashMap also accepts a null title as a
                    // key.
                    if (fieldHashMap.get(fielBasicdBean.getFieldTitle()) == null)
                        fieldHashMap.put(fielBasicdBean.getFieldTitle(), fielBasicdBean);

                }

                public static BasicBean objectFromData(String str) {

                    return new Gson().fromJson(str, BasicBean.class);
                }

                public List<FielBasicdBean> getField() {
                    return Field;
                }

                public void setField(List<FielBasicdBean> Field) {
                    this.Field = Field;
                }

                /**
                 * One cell of a row. Value and Setting come from the row's Basic object, while
                 * fieldType, FieldTitle, Priority and indexInData are copied in by ParseReport
                 * from the matching label and row position.
                 */
                public static class FielBasicdBean implements Serializable {

                    /**
                     * Value : t3
                     * Setting : {"Title":"","Target_Action_ID":"","Target_Type":"2","Target_Layout_ID":"","Target_Url":""}
                     */
                    String fieldType;
                    String FieldTitle;
                    String Priority;

                    private String Value;
                    private SettingBean Setting;

                    /**
                     * Index of the owning row in the Data array, equal to that row's DataBean ID
                     * when built by ParseReport.
                     */
                    int indexInData;

                    public void setPriority(String priority) {
                        Priority = priority;
                    }

                    public String getPriority() {
                        return Priority;
                    }

                    public void setIndexInData(int indexInData) {
                        this.indexInData = indexInData;
                    }

                    public int getIndexInData() {
                        return indexInData;
                    }

                    public static FielBasicdBean objectFromData(String str) {

                        return new Gson().fromJson(str, FielBasicdBean.class);
                    }

                    public void setFieldType(String fieldType) {
                        this.fieldType = fieldType;
                    }

                    public String getFieldType() {
                        return fieldType;
                    }

                    public String getValue() {
                        return Value;
                    }

                    public void setValue(String Value) {
                        this.Value = Value;
                    }

                    public String getFieldTitle() {
                        return FieldTitle;
                    }

                    public void setFieldTitle(String fieldTitle) {
                        FieldTitle = fieldTitle;
                    }

                    public SettingBean getSetting() {
                        return Setting;
                    }

                    public void setSetting(SettingBean Setting) {
                        this.Setting = Setting;
                    }

                    /**
                     * Per-field target settings. In the sample, Target_Type is 2 and the other
                     * values are empty strings, which Gson keeps as empty strings rather than
                     * null.
                     */
                    public static class SettingBean implements Serializable {
                        /**
                         * Title :
                         * Target_Action_ID :
                         * Target_Type : 2
                         * Target_Layout_ID :
                         * Target_Url :
                         */

                        private String Title;
                        private String Target_Action_ID;
                        private String Target_Type;
                        private String Target_Layout_ID;
                        private String Target_Url;

                        public static SettingBean objectFromData(String str) {

                            return new Gson().fromJson(str, SettingBean.class);
                        }

                        public String getTitle() {
                            return Title;
                        }

                        public void setTitle(String Title) {
                            this.Title = Title;
                        }

                        public String getTarget_Action_ID() {
                            return Target_Action_ID;
                        }

                        public void setTarget_Action_ID(String Target_Action_ID) {
                            this.Target_Action_ID = Target_Action_ID;
                        }

                        public String getTarget_Type() {
                            return Target_Type;
                        }

                        public void setTarget_Type(String Target_Type) {
                            this.Target_Type = Target_Type;
                        }

                        public String getTarget_Layout_ID() {
                            return Target_Layout_ID;
                        }

                        public void setTarget_Layout_ID(String Target_Layout_ID) {
                            this.Target_Layout_ID = Target_Layout_ID;
                        }

                        public String getTarget_Url() {
                            return Target_Url;
                        }

                        public void setTarget_Url(String Target_Url) {
                            this.Target_Url = Target_Url;
                        }
                    }
                }
            }

            /**
             * One entry of a row's Basic_Button array, for example Title Delete with
             * Target_Action_ID 1; all values are kept as strings.
             */
            public static class BasicButtonBean implements Serializable {
                /**
                 * Title : Delete
                 * Target_Action_ID : 1
                 * Target_Type :
                 * Target_Layout_ID :
                 * Target_Url :
                 */

                private String Title;
                private String Target_Action_ID;
                private String Target_Type;
                private String Target_Layout_ID;
                private String Target_Url;

                public static List<BasicButtonBean> arrayBasicButtonBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<BasicButtonBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public String getTarget_Action_ID() {
                    return Target_Action_ID;
                }

                public void setTarget_Action_ID(String Target_Action_ID) {
                    this.Target_Action_ID = Target_Action_ID;
                }

                public String getTarget_Type() {
                    return Target_Type;
                }

                public void setTarget_Type(String Target_Type) {
                    this.Target_Type = Target_Type;
                }

                public String getTarget_Layout_ID() {
                    return Target_Layout_ID;
                }

                public void setTarget_Layout_ID(String Target_Layout_ID) {
                    this.Target_Layout_ID = Target_Layout_ID;
                }

                public String getTarget_Url() {
                    return Target_Url;
                }

                public void setTarget_Url(String Target_Url) {
                    this.Target_Url = Target_Url;
                }
            }
        }

        /**
         * Column definition: Key names the member of each row's Basic object that ParseReport
         * reads, and Title, Type and Priority are copied onto the resulting field.
         */
        public static class LabelBean {
            /**
             * Title : You Type
             * Key : 154
             */

            private String Title;
            private String Key;
            private String Priority;


            public void setPriority(String priority) {
                Priority = priority;
            }

            public String getPriority() {
                return Priority;
            }

            /**
             * A String field named Type does not hide java.lang.reflect.Type in
             * arrayLabelBeanFromData, because in a declaration the name resolves as a type, not as
             * this field.
             */
            private String Type;

            public static List<LabelBean> arrayLabelBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<LabelBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public void setType(String type) {
                this.Type = type;
            }

            public String getType() {
                return Type;
            }
        }
    }
}
