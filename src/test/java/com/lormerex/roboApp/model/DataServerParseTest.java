/*
 * Parses one server list item with DataServer.parse and reads it back through the getters the list
 * and detail screens use. The item covers the basic, advanced, setting, statistics, key-value and
 * other-data sections. The checks trace each nested object, including shop products, answers and
 * questions, and the page JSON built from the item's own title and picture.
 */
package com.lormerex.roboApp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One list item of the server read back the way the list and detail screens read it. */
@RunWith(RobolectricTestRunner.class)
public class DataServerParseTest {

    /**
     * Content_Json is a string holding JSON: the text block's \\" becomes \" in the JSON text,
     * which parses to a quote, so the value is {"Json": []}.
     */
    private static final String ITEM = """
            {"Basc_Data": {"ID": 2001, "Title": "Demo Shop", "Des": "Everything for the home.",
               "DateTime": 1700000000000, "Key": "0", "Links": "", "Link_Share": "http://media.example/s",
               "Pic": "http://media.example/img/shop.png", "Images": [{"Image": "http://media.example/img/a.png"}],
               "Videos": []},
             "Advanced_Data": {"User": {"ID": "2", "Title": "Editor", "Img": "http://media.example/img/user.png"},
               "Dept": {"ID": "1", "Title": "General"}, "Author": {"ID": "3", "Title": "Demo Team"},
               "Content_Json": "{\\"Json\\": []}", "Read": 1},
             "Setting_Data": {"Target_Action_ID": "0", "Target_Layout_ID": "0", "Target_Module_ID": "0",
               "Api": "", "Dialog": "0", "Havesub": "0", "Color": "#1976D2", "Key": "0"},
             "Stat_Data": {"Num_Visit": "9", "Comment_Num": "0"},
             "Key_Value": [],
             "Others_Data": {
               "Product_Display": {"Price": "120", "Discount": "10", "Rate": 4, "Address": "King Fahd Road 1"},
               "Shop": {"Shop_Phone": "+15550100", "Shop_Rating": 4, "Number_Of_Rate": 2,
                 "Product_List": [{"ID": "31", "Title": "Kettle", "Price": "45", "Pic": "http://media.example/img/k.png"}]},
               "Answers": [{"ID": 1, "Answer": "Yes"}, {"ID": 2, "Answer": "No"}],
               "Qesation": [{"Qesation": "Colour?", "Answer": "Red"}]}}
            """;

    @Test
    public void itemReadsBackThroughTheScreensGetters() throws Exception {
        DataServer item = DataServer.parse(new JSONObject(ITEM));

        assertEquals("Demo Shop", item.getBasicDatas().getTitle());
        // One entry in Images gives one image in the list.
        assertEquals(1, item.getBasicDatas().getImgList().size());

        Advanced_Data advanced = item.getAdvancedDatas();
        assertEquals("Editor", advanced.getUser().getTitle());
        assertEquals("http://media.example/img/user.png", advanced.getUser().getImg());
        assertEquals("General", advanced.getDept().getTitle());
        // The author's name comes from its Title field.
        assertEquals("Demo Team", advanced.getAuthor().getAuthor());
        // A Read value of 1 reads as true.
        assertTrue(advanced.isRead());
        // the page screens get the item's title and picture with the page JSON
        assertEquals("{\"Json\": []}", advanced.getContentJson().getTitle());
        // The header title and picture come from Basc_Data's Title and Pic, not from Content_Json.
        assertEquals("Demo Shop", advanced.getContentJson().getHeaderTitle());
        assertEquals("http://media.example/img/shop.png", advanced.getContentJson().getImg());

        OthersData others = item.getOthersData();
        assertEquals("120", others.getProduct().getPrice());
        assertEquals("10", others.getProduct().getDiscount());
        assertEquals(4, others.getProduct().getRate());
        assertEquals("King Fahd Road 1", others.getProduct().getAddress());

        assertEquals("+15550100", others.getShop().getShop_Phone());
        // Rating and rate count arrive as numbers and are read as ints.
        assertEquals(4, others.getShop().getShop_rating());
        assertEquals(2, others.getShop().getNumber_of_rate());
        assertEquals(1, others.getShop().getProduct_List().size());
        ProductsShop.ProductListBean product = others.getShop().getProduct_List().get(0);
        assertEquals("31", product.getID());
        assertEquals("Kettle", product.getTitle());
        assertEquals("45", product.getPrice());

        assertEquals(2, others.getAnswars().size());
        // The second answer keeps its own ID 2 and text.
        assertEquals(2, others.getAnswars().get(1).getID());
        assertEquals("No", others.getAnswars().get(1).getAns());

        assertEquals(1, others.getQuestions().size());
        // Each Qesation entry becomes a pair: its question text as the key, its answer as the
        // value.
        assertEquals("Colour?", others.getQuestions().get(0).getKey());
        assertEquals("Red", others.getQuestions().get(0).getValue());
    }
}
