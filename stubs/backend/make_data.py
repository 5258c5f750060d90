#!/usr/bin/env python3
# Stand-in for the app creator's backend data (the sample data of stubs/backend/java/backend/Backend.java).
# Writes stubs/backend/data/: the JSON files the stand-in loads at start, and the plain placeholder
# images and pages it serves. Run from anywhere: python3 stubs/backend/make_data.py
# Keys that start with "_" belong to the stand-in (filters, counters, passwords); it never sends them.
import json
import os
import shutil
import struct
import zlib

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(HERE, "data")
API = "http://api-host.example/engine/api/?"
MEDIA = "http://media.example/"
T0 = 1700000000000  # sample times, in ms


def img(name):
    return MEDIA + "img/" + name + ".png"


IMAGES = set()


def pic(name):
    IMAGES.add(name)
    return img(name)


# ---------------------------------------------------------------- apps and the store

def app_data(app_id, title, des, header, bar, title_color, fcolor, lang="2"):
    return {
        "ID": str(app_id), "Type": "1", "Title": title, "Des": des,
        "Splash": pic("splash_%s" % app_id), "Img": pic("app_%s" % app_id), "logo": pic("logo_%s" % app_id),
        "StatsBar_1": bar, "fColor": fcolor, "Header_2": header, "Title_Color_3": title_color,
        "BG": pic("bg_%s" % app_id), "Type_App_Lang": lang, "Bar_Color_Selected": header,
        "Title_Color_Selected": title_color, "menuColorBG": "#FFFFFF", "_Theme_ID": "1",
    }


# Dana Fox signs in with Facebook (account 4711) as admin 2 and with Twitter (the stand-in's 7001) as admin 3
ADMINS = [{"ID": "1", "User": "demo", "_Pass": "demo123", "Title": "Demo Admin", "_Social_ID": "",
           "Mail": "demo@example.com", "Application": ["502", "398"]},
          {"ID": "2", "User": "dana", "_Pass": "dana123", "Title": "Dana Fox", "_Social_ID": "4711",
           "Mail": "dana@example.com", "Application": ["398", "505"]},
          {"ID": "3", "User": "danafox", "_Pass": "danafox123", "Title": "Dana Fox", "_Social_ID": "7001",
           "Mail": "danafox@example.com", "Application": ["502"]}]

STORE = [
    {"ID": "1", "Title": "Business", "Outline_Img": pic("dept_1"), "Outline_Img_Small": pic("dept_1"),
     "HD_Img": pic("dept_1"), "Depts": [], "_Apps": ["503"]},
    {"ID": "2", "Title": "Lifestyle", "Outline_Img": pic("dept_2"), "Outline_Img_Small": pic("dept_2"),
     "HD_Img": pic("dept_2"), "Depts": [], "_Apps": ["504"]},
]

# the creator's choices offered by the floating popup editors (Actions 1, 2, 100, 112);
# Menu IDs are the Menu_Version_IDs of assets/menu.json (1 is the drawer)
CHOICES = {
    "Menu": [
        {"ID": 1, "Img": pic("menu_1"), "HD": pic("menu_1"), "Menu_Dept_ID": 1, "_Title": "Side menu"},
        {"ID": 20, "Img": pic("menu_2"), "HD": pic("menu_2"), "Menu_Dept_ID": 2, "_Title": "Grid"},
        {"ID": 21, "Img": pic("menu_3"), "HD": pic("menu_3"), "Menu_Dept_ID": 2, "_Title": "List"},
    ],
    "Menu_Depts": [{"ID": 1, "Img": pic("menu_dept_1")}, {"ID": 2, "Img": pic("menu_dept_2")}],
    "Color": [
        {"ID": "1", "FColor": "#1565C0", "StatsBar_1": "#0D47A1", "Header_2": "#1976D2", "Title_Color_3": "#FFFFFF"},
        {"ID": "2", "FColor": "#2E7D32", "StatsBar_1": "#1B5E20", "Header_2": "#388E3C", "Title_Color_3": "#FFFFFF"},
        {"ID": "3", "FColor": "#C62828", "StatsBar_1": "#8E0000", "Header_2": "#D32F2F", "Title_Color_3": "#FFFFFF"},
    ],
    "Depts": [{"ID": "1", "Img": pic("layout_dept_1"), "HD": pic("layout_dept_1")}],
    "Layout": [
        {"ID": "1", "Img": pic("layout_1"), "Title": "Cards", "Depts_ID": "1", "HD": pic("layout_1"),
         "_Actions": ["2", "3"], "_First_Cell": "1", "_Remaining_Cell": "1"},
        {"ID": "2", "Img": pic("layout_2"), "Title": "Compact", "Depts_ID": "1", "HD": pic("layout_2"),
         "_Actions": ["2", "3"], "_First_Cell": "2", "_Remaining_Cell": "2"},
        {"ID": "3", "Img": pic("layout_3"), "Title": "Classic", "Depts_ID": "1", "HD": pic("layout_3"),
         "_Actions": ["6"], "_First_Cell": "4", "_Remaining_Cell": "4"},
        {"ID": "4", "Img": pic("layout_4"), "Title": "Gallery", "Depts_ID": "1", "HD": pic("layout_4"),
         "_Actions": ["6"], "_First_Cell": "5", "_Remaining_Cell": "5"},
    ],
    "Animations": [{"ID": "1", "Title": "Fade"}, {"ID": "2", "Title": "Slide"}, {"ID": "3", "Title": "Zoom"}],
    "KeyValueLayouts": [{"ID": "1", "Img": pic("kv_1")}, {"ID": "2", "Img": pic("kv_2")}, {"ID": "3", "Img": pic("kv_3")}],
}

# ---------------------------------------------------------------- creator definition


def colors(title="#212121", des="#616161"):
    return {"Title_Color": title, "Des_Color": des, "Key_Color": "#424242", "Value_Color": "#757575",
            "Other_Color": "#9E9E9E"}


def arr(entry_id, title, layout="1", **extra):
    e = {"Title": title, "Time ": "0", "ID": entry_id, "Layout_ID": layout, "Target_Module_ID": "0", "Scroll ": "0"}
    e.update(extra)
    return e


def action(action_id, target="0", cell=None, arr_entries=None, key_value="0", webview="0", header=None):
    cell = cell or {6: "4", 51: "47", 107: "34"}.get(action_id, "1")
    a = {
        "Actions_ID": str(action_id), "First_Cell": cell, "Remaining_Cell": cell, "Target_Action": str(target),
        "BgColor": "#FFFFFF",
        "Control": {"KeyValue": key_value, "Webview": webview, "Arr": arr_entries or []},
        "First_Cell_Color": colors(),
        "Remaining_Cell_Color": dict(colors(), Selected="#1976D2", Unselected="#BDBDBD"),
        "First_Cell_Images": {"icon": pic("icon_cell")},
        "Remaining_Cell_Images": {"icon": pic("icon_cell")},
    }
    if header:
        a["Header"] = header
    return a


def module(module_id, main_id, title, actions, login="0", layouts=None, **extra):
    m = {"Base_Url": API, "Action_To_Action": 0, "BG": "", "Title": title, "Color": "#1976D2", "Login": login,
         "Main_Module_ID": str(main_id), "Module_ID": str(module_id), "Actions": actions}
    if layouts:
        m["Layout"] = layouts
    m.update(extra)
    return m


# ---------------------------------------------------------------- items (the DataServer shape)

def footer(*buttons, layout="1"):
    ctl = {}
    # every footer control is sent; Footer "1" shows the button
    # Map: the place; Call: the numbers the call dialog lists; Sms: the number; Message: the Messages module
    data = {"Map": "24.7136,46.6753", "Call": "+15550100,+15550101", "Sms": "+15550100"}
    for b in ("Fav", "Share", "Zoom", "Map", "Shopping", "Call", "Comment", "Reminder", "Message", "Sms", "Navigate"):
        ctl[b] = {"Data": data.get(b, ""), "Target_Action_ID": "51" if b == "Message" else "0", "Target_Layout_ID": "0",
                  "Target_Module_ID": "105" if b == "Message" else "0", "Title": b, "Image": pic("footer_" + b.lower()),
                  "Top": "0", "Footer": "1" if b in buttons else "0"}
    return {"Control": ctl, "Layout_ID": layout}


def ref(ref_id, title):
    return {"ID": str(ref_id), "Title": title, "Des": "", "Img": pic("user"), "Link": ""}


def item(item_id, action_id, title, des="", pic_name="item", keys=None, key="", target_action=0, target_module=0,
         api="", dialog="0", havesub="0", images=0, video=False, key_value=None, others=None, footer_data=None,
         advanced=None, time_index=0, **extra):
    p = pic("%s_%d" % (pic_name, item_id)) if pic_name else ""
    setting = {"Target_Action_ID": str(target_action), "Target_Layout_ID": "0", "Target_Module_ID": str(target_module),
               "Api": api, "Dialog": dialog, "Havesub": havesub, "Color": "#1976D2", "Key": key}
    if footer_data:
        setting["Footer"] = footer_data
    it = {
        "_Action": str(action_id), "_Keys": keys or {}, "_Visits": 3 + item_id % 7,
        "Basc_Data": {"ID": item_id, "Title": title, "Des": des, "DateTime": T0 + time_index * 3600000, "Key": key,
                      "Links": "https://www.youtube.com/watch?v=sample%d" % item_id if video else "",
                      "Link_Share": MEDIA + "pages/about.html", "Pic": p,
                      "Images": [{"Image": pic("%s_%d_%d" % (pic_name, item_id, i))} for i in range(1, images + 1)],
                      "Videos": [{"Img": p, "Video": "sample%d" % item_id}] if video else []},
        "Advanced_Data": advanced if advanced is not None else {"Dept": ref(1, "General"), "User": ref(2, "Editor"),
                                                                "Author": ref(3, "Demo Team"), "Read": 0},
        "Setting_Data": setting,
        "Stat_Data": {"Num_Visit": "0", "Comment_Num": "0"},
        "Key_Value": key_value or [],
        "Others_Data": others or {},
    }
    it.update(extra)
    return it


def kv_block(group_id, title, rows, layout=1):
    return {"ID": group_id, "Cell_Press": 0, "Title": title, "Layout_Key_Value_ID": layout,
            "Content": [{"Title": t, "Pic": "", "Des": "", "Img": pic("kv_icon"), "Setting": s, "Key": t, "Value": v,
                         "Type": "1"} for (t, s, v) in rows]}


CONTACT_ROWS = [("Phone", "mobile", "+15550100"), ("Location", "map", "24.7136,46.6753"),
                ("Website", "website", MEDIA + "pages/about.html")]


def page(item_id, action_id, title, content=None, others=None):
    adv = {"Dept": ref(1, "Pages"), "User": ref(2, "Editor"), "Author": ref(3, "Demo Team"), "Read": 0}
    if content is not None:
        adv["Content_Json"] = content
    return item(item_id, action_id, title, "", pic_name="page", advanced=adv, others=others)


def kv(key, value):
    return {"Key": key, "Value": value}


def demo_app():
    """App 502: one item in its menu for each kind of screen the menu router opens."""
    news_header = {"Menu": [{"ID": "1", "Title": "Filter", "Img": pic("icon_filter"), "Target_Module_ID": "131",
                             "Target_Action_ID": "33", "Target_Layout_ID": "0", "Api": "",
                             "Target_Layout_Type": "2"}], "Setting": "", "Layout_ID": "1"}
    slider = API + "Module_ID=101&Action_ID=2&Application_ID=502&Str=1&Page=1"
    modules = [
        module(101, 1, "News", [
            action(2, 6, arr_entries=[arr("1", "Search", "2"), arr("2", "Highlights", SourceData=slider, **{"Time ": "600000"})],
                   header=news_header),
            action(3, 2), action(6, 6, key_value="1", arr_entries=[arr("7", "Comments")]), action(63, 0),
            action(36, 0), action(115, 0), action(116, 0)],
            layouts=[dict(action(2, 6, cell="2"), Layout_ID=2)]),
        module(19885, 27, "Shop", [action(2, 6), action(6, 6, cell="14", key_value="1"), action(54, 6), action(63, 0)]),
        module(19886, 27, "Garden Shop", [action(2, 6), action(6, 6, cell="14", key_value="1"), action(54, 6)]),
        module(27, 27, "Cart", [action(69, 0)]),
        module(105, 15, "Messages", [action(51, 0)]),
        module(106, 11, "Discussions", [action(2, 18), action(18, 0)], login="1"),
        module(107, 9, "Polls", [action(2, 17), action(17, 9), action(9, 0)]),
        module(108, 12, "Team", [action(2, 16), action(16, 0)]),
        module(109, 1, "Members area", [action(2, 6), action(6, 6)], _Members_Only=True),
        module(110, 6, "Pages", [action(a, 0) for a in (43, 28, 30, 27, 29, 25, 26, 24)]),
        module(114, 14, "Members", [action(a, 0) for a in (31, 20, 21, 22, 12)]),
        module(131, 31, "Forms", [action(2, 33), action(33, 0), action(107, 0)]),
        # the same report in rows of cell 35 (two priority fields and a details panel)
        module(132, 31, "Compact requests", [action(107, 0, cell="35")]),
        # the contact form under a search box (layout 1)
        module(16300, 31, "Form search", [action(33, 0, arr_entries=[arr("1", "Search", "1")])]),
        module(111, 1, "Sounds", [action(6, 6, cell="21"), dict(action(2, 6, cell="13"), Remaining_Cell_Images={
            "playIcon": pic("icon_play"), "pauseIcon": pic("icon_pause"), "musicIcon": pic("icon_music")})]),
        # first row: fav and share buttons (cell 23); the others: a "BUY" button (cell 31)
        module(112, 1, "Offers", [dict(action(2, 6, cell="31"), First_Cell="23"), action(6, 6)]),
        # a list with no items yet
        module(113, 1, "Events", [action(2, 6), action(6, 6)]),
        # a tab control (Arr ID 3, layout 1) over the districts, the first of them in cell 2; a tap on a place
        # of a tab opens its details
        module(16400, 1, "Districts", [
            dict(action(2, 6, arr_entries=[arr("3", "Areas", SourceData=API + "Module_ID=16400&Action_ID=2&Application_ID=502&Str=1&Page=1",
                                          Target_Action_ID="6", Target_Module_ID="16400")]), First_Cell="2"),
            action(6, 6)]),
    ]
    creator = {"module": modules}

    dept = lambda d: {"Depts_ID": d}
    news_footer = footer("Fav", "Share", "Comment", "Map", "Call", "Message", "Zoom", "Sms")
    # "Markets rise" has the footer of layout 2: a pager of single buttons
    pager_footer = footer("Fav", "Share", "Comment", "Map", "Call", "Message", "Zoom", "Sms", layout="2")
    prod_display = lambda price, rate: {"Price": str(price), "Discount": "0", "Hits": "12", "Comment_Hits": "2",
                                        "Latitude": "24.7136", "Longitude": "46.6753", "URL": MEDIA + "pages/about.html",
                                        "Phone1": "+15550100", "Phone2": "+15550101", "Address": "King Fahd Road 1",
                                        "Color": "#1976D2", "Rate": rate}
    form_choice = {"Form": [
        {"ID": "1", "Title": "Colour", "Parameter": "Color", "Type": "1",
         "Option": [{"ID": "11", "Title": "Red", "Img": pic("opt_red")}, {"ID": "12", "Title": "Blue", "Img": pic("opt_blue")}]},
        {"ID": "2", "Title": "Size", "Parameter": "size", "Type": "2",
         "Option": [{"ID": "21", "Title": "S", "Img": ""}, {"ID": "22", "Title": "M", "Img": ""}, {"ID": "23", "Title": "L", "Img": ""}]},
        {"ID": "3", "Title": "Weight", "Parameter": "Weight", "Type": "3",
         "Option": [{"ID": "31", "Title": "1 kg", "Img": ""}, {"ID": "32", "Title": "2 kg", "Img": ""}]}]}
    items = {
        "101": [
            item(11, 3, "Local", "Local news", "dept", keys={"Parent_ID": 0}, target_action=3, havesub="1"),
            item(12, 3, "World", "World news", "dept", keys={"Parent_ID": 0}, target_action=2),
            item(13, 3, "Sports", "Sports news", "dept", keys={"Parent_ID": 0}, target_action=2),
            item(14, 3, "City", "City news", "dept", keys={"Parent_ID": 11}, target_action=2),
            item(15, 3, "Region", "Region news", "dept", keys={"Parent_ID": 11}, target_action=2),
        ] + [
            item(1000 + n, 2, t, d, "news", keys=dept(dp), images=2, video=(n == 2),
                 footer_data=pager_footer if n == 2 else news_footer,
                 key_value=[kv_block(1, "Contact", CONTACT_ROWS), kv_block(2, "Facts", [("Source", "", "Demo desk")], 2)],
                 others={"Product_Display": prod_display(0, 4)}, time_index=10 - n)
            for n, (t, d, dp) in enumerate([
                ("City park opens", "A new park opens in the city centre.", 14),
                ("Markets rise", "Markets rose for the third day.", 12),
                ("Local team wins", "The local team won the cup final.", 13),
                ("Road works this week", "Main street is closed until Friday.", 15),
                ("New library hours", "The library now opens at eight.", 14),
                ("Weather: sunny weekend", "Expect sun and light wind.", 12),
                ("Museum night", "The museum stays open late on Thursday.", 14),
                ("Cycling race", "Riders from ten countries take part.", 13),
                ("School holidays", "Holidays start next Monday.", 15),
                ("Harbour festival", "Boats, music and food at the harbour.", 14),
                ("Tech fair", "Startups show their products.", 12),
                ("Marathon results", "Results of the city marathon.", 13),
            ], start=1)
        ],
        "19885": [
            item(2001, 54, "Demo Shop", "Everything for the home.", "shop", key="0",
                 others={"Shop": {"Shop_Owner": "Demo Trading", "Shop_Phone": "+15550100", "Shop_Fax": "+15550102",
                                  "Shop_Mail": "shop@example.com", "Delivery_Time": "2 days",
                                  "Shop_Address": "King Fahd Road 1", "Pay_Way": "Cash, card", "Ship_Way": "Courier",
                                  "Shop_Hits": 40, "Shop_Rating": 0, "Number_Of_Rate": 0,
                                  "Content": "Household goods since 1990.", "Shop_Logo": pic("logo_shop"),
                                  "Shop_Map": "24.7136,46.6753", "Shop_Signature": "Quality first",
                                  "Facebook": "https://www.facebook.com/example", "Twitter": "https://twitter.com/example",
                                  "Instagram": "https://www.instagram.com/example",
                                  "Youtube": "https://www.youtube.com/example", "GooglePlus": "",
                                  "Product_List": []}},
                 footer_data=footer("Fav", "Share", "Call"), _Rates=[4, 5]),
        ] + [
            item(3000 + n, 2, t, d, "product", keys={"Shop_ID": 2001}, key=str(price), target_action=6,
                 images=2 if n == 3 else 1,
                 video=(n == 2),
                 footer_data=footer("Fav", "Share", "Shopping", "Comment"),
                 others={"Product_Display": prod_display(price, 0), "Form_Choice": form_choice},
                 key_value=[kv_block(1, "Details", [("Material", "", m)])], _Rates=[])
            for n, (t, d, price, m) in enumerate([
                ("Table lamp", "A warm desk lamp.", 25, "Steel"),
                ("Coffee mug", "A big mug for coffee.", 10, "Ceramic"),
                ("Cushion", "A soft cushion.", 15, "Cotton"),
            ], start=1)
        ],
        # a second shop and its product, in a module of their own: rates go to the module shown
        "19886": [
            item(2101, 54, "Garden Shop", "Plants and tools.", "shop", key="0", footer_data=footer("Fav", "Share", "Call"),
                 others={"Shop": {"Shop_Owner": "Green Trading", "Shop_Phone": "+15550103", "Shop_Address": "Olaya Street 5",
                                  "Shop_Logo": pic("logo_shop"), "Shop_Map": "24.7136,46.6753", "Product_List": []}},
                 _Rates=[]),
            item(3101, 2, "Watering can", "Holds five litres.", "product", keys={"Shop_ID": 2101}, key="12",
                 target_action=6, images=1, footer_data=footer("Fav", "Share", "Shopping", "Comment", "Call"),
                 others={"Product_Display": prod_display(12, 0)}, _Rates=[]),
        ],
        "105": [],
        "106": [
            item(4001, 18, "Welcome to the forum", "Say hello and ask questions.", "topic"),
            item(4002, 18, "Ideas for the next version", "What should the app do next?", "topic"),
            # the Topics list's topic, where nobody has written yet
            item(16500, 2, "A quiet topic", "Nothing said here yet.", "topic", target_action=18),
        ],
        "107": [
            item(5001, 17, "Which section do you read most?", "Pick one answer.", "poll", target_action=9,
                 others={"Question": "Which section do you read most?",
                         "Answers": [{"ID": 1, "Answer": "News", "_Votes": 3}, {"ID": 2, "Answer": "Sports", "_Votes": 1},
                                     {"ID": 3, "Answer": "Shop", "_Votes": 0}]}),
        ],
        "108": [
            item(6001, 16, "Sara Ali", "Editor in chief", "person", images=2,
                 others={"Qesation": [{"Qesation": "Role", "Answer": "Editor in chief"},
                                      {"Qesation": "Joined", "Answer": "2015"},
                                      {"Qesation": "Likes", "Answer": "Long walks and short news"}]}),
            item(6002, 16, "Omar Hassan", "Photographer", "person", images=1,
                 others={"Qesation": [{"Qesation": "Role", "Answer": "Photographer"},
                                      {"Qesation": "Joined", "Answer": "2018"}]}),
        ],
        "109": [
            item(7001, 2, "Members meeting", "Notes of the last members meeting.", "news", target_action=6),
        ],
        "110": [
            page(8001, 43, "FAQ", {"Json": [{"Question": "How do I log in?", "Answer": "Open Login and enter your user name."},
                                           {"Question": "Is the app free?", "Answer": "Yes."}]}),
            page(8002, 28, "About us", {"Json": {
                "Data": {"Key": "Logo", "Value": pic("logo_502")}, "About": kv("About", "A demo of the app creator."),
                "Description": kv("Description", "News, shop and community in one app."),
                "Founded": kv("Founded", "2015"), "Mission": kv("Mission", "Useful apps for everyone."),
                "Awards": kv("Awards", "Best demo 2016"), "Products": kv("Products", "Apps"),
                "General": kv("General", "Open every day"),
                "Facebook": kv("Facebook", "https://www.facebook.com/example"),
                "LinkedIn": kv("LinkedIn", "https://www.linkedin.com/company/example"),
                "Youtube": kv("Youtube", "https://www.youtube.com/example"), "Email": kv("Email", "info@example.com"),
                "Website": kv("Website", MEDIA + "pages/about.html"), "titter": kv("Twitter", "https://twitter.com/example")}}),
            page(8003, 30, "Call us", {"Json": [
                {"title": kv("Office", "Head office"), "Address": kv("Address", "King Fahd Road 1"),
                 "Mobile": kv("Mobile", "+15550100"), "Email": kv("Email", "office@example.com")},
                {"title": kv("Office", "Branch"), "Address": kv("Address", "Olaya Street 5"),
                 "Mobile": kv("Mobile", "+15550103"), "Email": kv("Email", "branch@example.com")}]}),
            page(8004, 27, "Contact", {"Json": {
                "Des": kv("About", "We answer within a day."), "Address": kv("Address", "King Fahd Road 1"),
                "Mobile": kv("Mobile", "+15550100"), "Email": kv("Email", "info@example.com"),
                "Website": kv("Website", MEDIA + "pages/about.html"), "Latitude": kv("Latitude", "24.7136"),
                "Longitude": kv("Longitude", "46.6753")}}),
            page(8005, 29, "Find us", {"Json": {"Address": "King Fahd Road 1", "Latitude": "24.7136",
                                                "Longitude": "46.6753"}}),
            page(8006, 25, "Our website", others={"Content": MEDIA + "pages/about.html"}),
            page(8007, 26, "Notes", others={"Content": "<![CDATA[<h1>Notes</h1><p>Opening hours: 8 to 5.</p>"}),
            page(8008, 24, "Brochures", {"Json": [{"Title": "Brochure", "PDF": MEDIA + "files/brochure.pdf"}]}),
        ],
        "131": [
            item(1, 2, "Contact us", "Send us a message.", "form", target_action=33),
            item(2, 2, "Sign in", "Sign in with your account.", "form", target_action=33),
        ],
        # sound rows: Links is the sound file MPServices plays
        "111": [item(9000 + n, 2, t, "", "sound", footer_data=footer(),
                     Basc_Data=dict(item(9000 + n, 2, t, "", "sound")["Basc_Data"], Links=MEDIA + "files/tone.wav"))
                for n, t in enumerate(["Morning tone", "Evening tone"], start=1)],
        # Api: the page the "BUY" button opens
        "112": [item(9501, 2, "Garden chair", "A folding chair.", "offer", key="40", target_action=6,
                     footer_data=footer()),
                item(9502, 2, "Picnic set", "Plates and cups for four.", "offer", key="25", target_action=6,
                     footer_data=footer(), api=MEDIA + "pages/about.html")],
        "113": [],
        # two districts (the tabs), more places (the cells of a tab) than tabs; the places open as details
        "16400": [
            item(16400 + n, 2, t, d, "dept", target_action=6,
                 others={"Sub": [{"ID": str(16400 + 10 * n + k), "Title": pt, "Des": "", "Img": pic("icon_cell")}
                                 for k, pt in enumerate(places, start=1)]})
            for n, (t, d, places) in enumerate([
                ("North", "The north of the city.", ["Old Port", "Hill Park", "Riverside"]),
                ("South", "The south of the city.", ["Market Square", "Stadium"]),
            ], start=1)
        ] + [
            item(16400 + 10 * n + k, 6, pt, "A place in the %s." % t, "dept")
            for n, (t, places) in enumerate([("north", ["Old Port", "Hill Park", "Riverside"]),
                                             ("south", ["Market Square", "Stadium"])], start=1)
            for k, pt in enumerate(places, start=1)
        ],
    }

    def mi(order, title, module_id, action_id, main_id, var="ID", key_id=0, content="", ismenu=0, parent=None,
           login=None, depts="0"):
        m = {"Title": title, "Module_ID": str(module_id), "Action_ID": str(action_id), "Main_Module_ID": str(main_id),
             "Pic": pic("icon_%d" % order), "Des": "", "Pic_Selected": pic("icon_%d" % order), "Depts_ID": depts,
             "Form_Generator": "0", "Orders": str(order), "Content": content, "Var": var,
             "Color": {"Title": "#212121", "Des": "#616161", "Bar_Color_Selected": "#1976D2",
                       "Title_Color_Selected": "#FFFFFF"},
             "Image": {"bg1": pic("menu_bg"), "bg2": pic("menu_bg"), "iconbg1": pic("menu_iconbg"),
                       "iconbg2": pic("menu_iconbg"), "line1": pic("menu_line"), "line2": pic("menu_line")},
             "Key_ID": key_id, "ISMenu": ismenu, "Target_Layout_ID": 0, "Api": ""}
        if parent is not None:
            m["_Parent"] = parent
        if login is not None:
            m["_Login"] = login
        return m

    pdfs = {"Json": [{"Title": "Brochure", "PDF": MEDIA + "files/brochure.pdf"},
                     {"Title": "Price list", "PDF": MEDIA + "files/brochure.pdf"}]}
    menu_items = [
        mi(1, "News", 101, 2, 1, var="Depts_ID"),
        mi(2, "Sections", 101, 3, 1, var="Depts_ID"),
        mi(3, "Top story", 101, 6, 1, key_id=1001),
        mi(4, "Reviews", 101, 63, 1, key_id=1001),
        mi(5, "Demo Shop", 19885, 54, 27, key_id=2001),
        mi(6, "Products", 19885, 2, 27, var="Shop_ID"),
        mi(7, "Cart", 27, 69, 27),
        mi(8, "Messages", 105, 51, 15, key_id=2),
        mi(9, "Forum", 106, 18, 11, key_id=4001),
        mi(10, "Poll", 107, 17, 9, key_id=5001),
        mi(11, "Poll results", 107, 9, 9, key_id=5001),
        mi(12, "Editor", 108, 16, 12, key_id=6001),
        mi(13, "FAQ", 110, 43, 6), mi(14, "About us", 110, 28, 6), mi(15, "Call us", 110, 30, 6),
        mi(16, "Contact", 110, 27, 6), mi(17, "Find us", 110, 29, 6), mi(18, "Our website", 110, 25, 6),
        mi(19, "Notes", 110, 26, 6), mi(20, "Brochures", 110, 24, 6, content=pdfs),
        mi(21, "Favourites", 101, 36, 1),
        mi(22, "Login", 114, 31, 14, login="0"),
        mi(23, "My profile", 114, 22, 14, login="1"),
        mi(24, "Logout", 114, 12, 14, login="1"),
        mi(25, "Contact form", 131, 33, 31, var="Form_ID", key_id=1),
        mi(26, "Sign-in form", 131, 33, 31, var="Form_ID", key_id=2, login="0"),
        mi(27, "Requests", 131, 107, 31),
        mi(28, "Share app", 101, 115, 1, content="Try Demo App: " + MEDIA + "pages/about.html"),
        mi(29, "Language", 101, 116, 1),
        mi(30, "Team", 108, 2, 12),
        mi(31, "Polls", 107, 2, 9),
        mi(32, "Topics", 106, 2, 11),
        mi(33, "Forms", 131, 2, 31),
        mi(34, "Members area", 109, 2, 1),
        mi(35, "Sounds", 111, 2, 1),
        mi(36, "Offers", 112, 2, 1),
        mi(37, "Garden Shop", 19886, 54, 27, key_id=2101),
        mi(38, "Garden products", 19886, 2, 27, var="Shop_ID"),
        mi(39, "Events", 113, 2, 1),
        mi(40, "Compact requests", 132, 107, 31),
        # a sound's details straight from the menu, with no list behind it
        mi(41, "Tone of the day", 111, 6, 1, key_id=9002),
        mi(640, "Districts", 16400, 2, 1),
        # a topic with more talks than one page holds
        mi(650, "Ideas", 106, 18, 11, key_id=4002),
    ]
    menu = {"Menu": menu_obj("1", "1"), "Items": menu_items}

    ads = {"Setting_Ads": {"Type": 2, "Android_Publisher_ID": "", "Position": "bottom"},
           "Module": [{"Action_ID": 2, "Main_Module_ID": 1, "Module_ID": 101, "Dept_ID": 0, "Link": MEDIA + "pages/about.html",
                       "Img": pic("ad_1")},
                      {"Action_ID": 2, "Main_Module_ID": 1, "Module_ID": 101, "Dept_ID": 0, "Link": "", "Img": pic("ad_3")},
                      # details screens look their ads up under main module 0 (FragmentBaseDetails.setAds)
                      {"Action_ID": 6, "Main_Module_ID": 0, "Module_ID": 101, "Dept_ID": 0, "Link": "", "Img": pic("ad_2")}]}

    reference = {
        "Countries": [{"ID": 1, "Title": "Saudi Arabia", "Key": 0}, {"ID": 2, "Title": "Egypt", "Key": 0}],
        "Cities": [{"ID": 1, "Title": "Riyadh", "Key": 1}, {"ID": 2, "Title": "Jeddah", "Key": 1},
                   {"ID": 3, "Title": "Cairo", "Key": 2}],
        "Gender": [{"ID": 1, "Title": "Male", "Key": 0}, {"ID": 2, "Title": "Female", "Key": 0}],
        "Topics": [{"ID": 1, "Title": "Question", "Key": 0}, {"ID": 2, "Title": "Suggestion", "Key": 0},
                   {"ID": 3, "Title": "Complaint", "Key": 0}],
        "Newsletter": [{"ID": 1, "Title": "Send me the newsletter", "Key": 0}],
    }

    def fd(param, ftype, title, require="0", value="", reff="", validation=""):
        return {"Paramter": param, "Value": value, "Type": ftype, "Require": require, "Title": title,
                "Icon": "", "Validation": validation, "Reff": reff, "Base": "", "Key": ""}

    forms = {
        "1": {"_Module_ID": "131", "_Kind": "contact",
              "Action": {"Module_ID": "131", "Target_Module_ID": "131", "Action_ID": "33", "Login": "0",
                         "Application_ID": "502", "FormID": "1", "Target_Action_ID": "2", "Layoud_ID": "1"},
              "Api": API + "Module_ID=131&Action_ID=33&Application_ID=502&FormID=1&Layoud_ID=1&Target_Action_ID=33&Login=0",
              "Box": [{"Title": "Contact us", "Fd": [
                  fd("", "title", "Write to us"),
                  fd("Name", "text", "Name", "1"),
                  fd("Mail", "text", "E-mail", "1", value="name@example.com", validation="mail"),
                  fd("Topic", "picker", "Topic", reff="Topics"),
                  fd("City", "radio", "City", reff="Cities"),
                  fd("Date", "datepicker", "Date"),
                  fd("Message", "multiline", "Message", "1"),
                  fd("Interests", "check", "Interests", reff="Topics"),
                  fd("Newsletter", "singlecheckbox", "Newsletter", reff="Newsletter"),
                  fd("Photo", "imgup", "Photo"),
                  fd("send", "send", "Send")]}]},
        "2": {"_Module_ID": "131", "_Kind": "login",
              "Action": {"Module_ID": "114", "Target_Module_ID": "114", "Action_ID": "20", "Login": "0",
                         "Application_ID": "502", "FormID": "2", "Target_Action_ID": "22", "Layoud_ID": "1"},
              "Api": API + "Module_ID=114&Action_ID=20&Application_ID=502",
              "Box": [{"Title": "Sign in", "Fd": [
                  fd("User", "text", "User name", "1"),
                  fd("Pass", "text", "Password", "1", validation="password"),
                  fd("RememberMe", "remperme", "Remember me"),
                  fd("Instagram", "instgram", "Sign in with Instagram"),
                  fd("send", "send", "Sign in")]}]},
    }

    def st(title, action_id="0"):
        return {"Title": title, "Target_Action_ID": action_id, "Target_Type": "", "Target_Layout_ID": "0", "Target_Url": ""}

    report = {"_Form_ID": "1", "List": {
        "Label": [{"Title": "Name", "Key": "Name", "Priority": "1", "Type": "text"},
                  {"Title": "E-mail", "Key": "Mail", "Priority": "2", "Type": "text"},
                  {"Title": "Message", "Key": "Message", "Priority": "3", "Type": "text"},
                  {"Title": "Status", "Key": "Status", "Priority": "4", "Type": "text"}],
        "_Field_Setting": st(""),
        "Setting": {"Layout_Button_ID": "1"},
        "Bulk": {"Setting": {"Bulk_Layout_ID": "1"}, "Data": [
            {"ID": "1", "Title": "Delete", "Restriction": "", "Target_Module_ID": "131", "Target_Action_ID": "107",
             "Target_Url_Api": "Module_ID=131&Action_ID=108&Application_ID=502&Form_ID=1", "Target_Type": "Submit",
             "Target_Layout_ID": "0"},
            {"ID": "2", "Title": "Mark as done", "Restriction": "", "Target_Module_ID": "131", "Target_Action_ID": "107",
             "Target_Url_Api": "Module_ID=131&Action_ID=109&Application_ID=502&Form_ID=1", "Target_Type": "Submit",
             "Target_Layout_ID": "0"}]},
        "Field": [{"Title": "Name", "ID": "1"}, {"Title": "E-mail", "ID": "2"}],
        "Groups": [{"Title": "All requests", "ID": "1"}],
        "Report": [{"ID": "1", "Title": "Contact requests"}]}}

    users = [
        {"ID": "1", "User": "sara", "_Pass": "sara123", "Title": "Sara Ali", "Mail": "sara@example.com", "Gender": "2",
         "Img": pic("user_1"), "_Manager": False, "_Social_ID": ""},
        {"ID": "2", "User": "manager", "_Pass": "manager123", "Title": "App Manager", "Mail": "manager@example.com",
         "Gender": "1", "Img": pic("user_2"), "_Manager": True, "_Social_ID": ""},
    ]

    activity = {
        "Comments": [
            {"ID": 1, "Module_ID": "101", "Item_ID": 1001, "User_ID": "1", "UTitle": "Sara Ali", "Img": pic("user_1"),
             "Content": "Great news, I will visit.", "Time": T0 + 3600000},
            {"ID": 2, "Module_ID": "101", "Item_ID": 1001, "User_ID": "0", "UTitle": "Visitor",
             "Img": MEDIA + "user_img/noprofile.jpg", "Content": "When does it open?", "Time": T0 + 7200000},
            {"ID": 3, "Module_ID": "19885", "Item_ID": 3001, "User_ID": "1", "UTitle": "Sara Ali", "Img": pic("user_1"),
             "Content": "Nice light.", "Time": T0 + 3600000},
        ],
        "Talks": [
            {"ID": 1, "Module_ID": "106", "Topic_ID": 4001, "Parent_ID": 0, "User_ID": "2", "UTitle": "App Manager",
             "Manger": 1, "Content": "Welcome! Ask anything here.", "Time": T0},
            {"ID": 2, "Module_ID": "106", "Topic_ID": 4001, "Parent_ID": 1, "User_ID": "1", "UTitle": "Sara Ali",
             "Manger": 0, "Content": "Thanks, happy to be here.", "Time": T0 + 60000},
            {"ID": 3, "Module_ID": "106", "Topic_ID": 4001, "Parent_ID": 0, "User_ID": "1", "UTitle": "Sara Ali",
             "Manger": 0, "Content": "Can we have dark mode?", "Time": T0 + 120000},
        ] + [
            # twelve ideas: more than the ten talks of one page
            {"ID": 16500 + n, "Module_ID": "106", "Topic_ID": 4002, "Parent_ID": 0, "User_ID": "1", "UTitle": "Sara Ali",
             "Manger": 0, "Content": "Idea %d" % n, "Time": T0 + 60000 * n}
            for n in range(1, 13)
        ],
        "Messages": [
            {"ID": 1, "Module_ID": "105", "From_User_ID": "2", "To_User_ID": "1", "Content": "Hello Sara, welcome!",
             "Time": T0, "Read": 0},
            {"ID": 2, "Module_ID": "105", "From_User_ID": "2", "To_User_ID": "0",
             "Content": "Hello, log in to talk with us.", "Time": T0, "Read": 0},
        ],
        "Carts": [],
        "Submissions": [
            {"ID": 1, "Form_ID": "1", "Status": "New", "Time": T0,
             "Fields": {"Name": "Ali", "Mail": "ali@example.com", "Message": "Please call me back."}},
            {"ID": 2, "Form_ID": "1", "Status": "New", "Time": T0 + 3600000,
             "Fields": {"Name": "Mona", "Mail": "mona@example.com", "Message": "Do you deliver to Jeddah?"}},
        ],
    }
    settings = settings_obj("114")
    return {"app": app_data(502, "Demo App", "News, shop and community.", "#1976D2", "#0D47A1", "#FFFFFF", "#1565C0"),
            "creator": creator, "menu": menu, "ads": ads, "settings": settings, "reference": reference,
            "items": items, "forms": forms, "report": report, "users": users, "activity": activity}


def menu_obj(version, navigate):
    return {"Menu_Navigate_ID": navigate, "Header": "", "StatsBar": "", "SColor": "#FFFFFF", "FColor": "",
            "Animation_ID": "1", "Title_Color": "", "Logo": "", "Menu_Version_ID": version,
            "BackGround": pic("menu_background"), "BG_Color": "#FFFFFF", "Bar_Color_Selected": "#1976D2",
            "Title_Color_Selected": "#FFFFFF", "Bg_Button": pic("menu_button"), "ErrorResult": ""}


def settings_obj(user_module):
    return {"Setting": {"Admob": "0", "Setting_App": "1", "Color": {"H1": "#1976D2", "H2": "#0D47A1"},
                        "Lang": {"Title": "English"}, "Module_ID": {"Module_User_ID": user_module}, "Analysis": "0"}}


def small_app(app_id, title, des, module_id, topics, version, header, intro=None, submenu=False):
    """A smaller app: one list module with details (with intro slides, also module 8 with action 105)."""
    modules = [module(module_id, 1, title, [action(2, 6), action(6, 6, key_value="1"), action(36, 0)])]
    if intro:
        modules.insert(0, module(8, 8, "App creator", [action(105, 0)]))
    items = {str(module_id): [item(module_id * 10 + n, 2, t, d, "news", target_action=6, images=1, time_index=n,
                                   footer_data=footer("Fav", "Share"), key_value=[kv_block(1, "Contact", CONTACT_ROWS)])
                              for n, (t, d) in enumerate(topics, start=1)]}
    entries = [(title, 2, 0, 0, None), ("Highlight", 6, module_id * 10 + 1, 0, None)]
    if submenu:
        entries += [("More", 0, 900, 1, None), ("All stories", 2, 0, 0, 900), ("Favourites", 36, 0, 0, 900)]
    menu_items = []
    for n, (t, a, key, ismenu, parent) in enumerate(entries, start=1):
        m = {"Title": t, "Module_ID": str(module_id), "Action_ID": str(a), "Main_Module_ID": "1",
             "Pic": pic("icon_%d" % n), "Des": "", "Pic_Selected": pic("icon_%d" % n), "Depts_ID": "0",
             "Form_Generator": "0", "Orders": str(n), "Content": "", "Var": "Parent_ID" if ismenu else "ID",
             "Color": {"Title": "#212121", "Des": "#616161", "Bar_Color_Selected": header,
                       "Title_Color_Selected": "#FFFFFF"},
             "Image": {"bg1": pic("menu_bg"), "bg2": pic("menu_bg"), "iconbg1": pic("menu_iconbg"),
                       "iconbg2": pic("menu_iconbg"), "line1": pic("menu_line"), "line2": pic("menu_line")},
             "Key_ID": key, "ISMenu": ismenu, "Target_Layout_ID": 0, "Api": ""}
        if parent is not None:
            m["_Parent"] = parent
        menu_items.append(m)
    out = {"app": app_data(app_id, title, des, header, "#263238", "#FFFFFF", header),
           "creator": {"module": modules}, "menu": {"Menu": menu_obj(version, str(app_id)), "Items": menu_items},
           "ads": {"Setting_Ads": {"Type": 2, "Android_Publisher_ID": "", "Position": "bottom"},
                   "Module": [{"Action_ID": 2, "Main_Module_ID": 1, "Module_ID": module_id, "Dept_ID": 0, "Link": "",
                               "Img": pic("ad_1")}]},
           "settings": settings_obj("0"), "reference": {"Gender": [{"ID": 1, "Title": "Male", "Key": 0},
                                                                  {"ID": 2, "Title": "Female", "Key": 0}]},
           "items": items, "forms": {}, "users": [], "activity": {}}
    if intro:
        out["intro"] = intro
    return out


APPS = {
    "502": demo_app(),
    "398": small_app(398, "Travel Notes", "Short travel stories.", 201,
                     [("Lisbon in spring", "Trams, tiles and pastries."), ("Desert camp", "A night under the stars."),
                      ("Island hopping", "Five islands in five days.")], "20", "#00897B", submenu=True,
                     intro=[{"Img": pic("intro_1"), "Title": "Welcome", "Des": "Stories from travellers."},
                            {"Img": pic("intro_2"), "Title": "Explore", "Des": "Find your next trip."},
                            {"Img": pic("intro_3"), "Title": "Share", "Des": "Tell your own story."}]),
    "503": small_app(503, "City Guide", "Places to see in the city.", 301,
                     [("Old town", "Walk the old streets."), ("Central market", "Spices and fresh fruit."),
                      ("River walk", "Three kilometres along the water.")], "1", "#6D4C41"),
    "504": small_app(504, "Recipes", "Quick recipes for every day.", 401,
                     [("Lentil soup", "Ready in thirty minutes."), ("Flatbread", "Four ingredients."),
                      ("Date cookies", "Sweet and simple.")], "41", "#F57C00"),
    "505": small_app(505, "Photo Walks", "Short walks with a camera.", 501,
                     [("Harbour at dawn", "Boats in the low light."), ("Market lanes", "Colours and faces."),
                      ("Rooftops", "The city from above.")], "20", "#5E35B1",
                     intro=[{"Img": pic("intro_505_1"), "Title": "Light", "Des": "Walk when the light is low."},
                            {"Img": pic("intro_505_2"), "Title": "Frame", "Des": "Frame the street you walk."}]),
}
# app 503 shows AdMob banners (Type 1) at the top of its list
APPS["503"]["ads"] = {"Setting_Ads": {"Type": 1, "Android_Publisher_ID": "ca-app-pub-0000000000000000", "Position": "top"},
                      "Module": [{"Action_ID": 2, "Main_Module_ID": 1, "Module_ID": 301, "Dept_ID": 0, "Link": "",
                                  "Img": pic("ad_503")}]}
# app 506 has a drawer menu whose background image the media host does not have
APPS["506"] = small_app(506, "Night Trails", "Walks after dark.", 601,
                        [("Lantern path", "Lit by the old lamps.")], "1", "#37474F")
APPS["506"]["menu"]["Menu"]["BackGround"] = img("menu_background_506")

# app 507 (grid menu) has no menu items yet
APPS["507"] = small_app(507, "Club News", "News of the club.", 701, [("Opening day", "The season starts.")],
                        "20", "#455A64")
APPS["507"]["menu"]["Items"] = []

# ---------------------------------------------------------------- placeholder files


def png(path, rgb, size=48):
    row = b"\x00" + bytes(rgb) * size
    raw = row * size

    def chunk(kind, data):
        c = kind + data
        return struct.pack(">I", len(data)) + c + struct.pack(">I", zlib.crc32(c) & 0xFFFFFFFF)

    data = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def wav(path, seconds=1, rate=8000):
    data = bytes(128 + (40 if (i // 10) % 2 else -40) for i in range(seconds * rate))
    with open(path, "wb") as f:
        f.write(b"RIFF" + struct.pack("<I", 36 + len(data)) + b"WAVEfmt " +
                struct.pack("<IHHIIHH", 16, 1, 1, rate, rate, 1, 8) + b"data" + struct.pack("<I", len(data)) + data)


def color_of(name):
    h = zlib.crc32(name.encode())
    return (64 + h % 160, 64 + (h >> 8) % 160, 64 + (h >> 16) % 160)


def pdf(path):
    objs = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>"]
    out = b"%PDF-1.4\n"
    offsets = []
    for n, o in enumerate(objs, start=1):
        offsets.append(len(out))
        out += ("%d 0 obj\n%s\nendobj\n" % (n, o)).encode()
    xref = len(out)
    out += ("xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)).encode()
    out += b"".join(("%010d 00000 n \n" % off).encode() for off in offsets)
    out += ("trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)).encode()
    with open(path, "wb") as f:
        f.write(out)


ABOUT = "Stand-in data of the app creator's backend (stubs/backend, written by make_data.py): "
WHAT = {
    "admins": ("Admins", "the app creators (admins) who log in with Action 40, and their apps"),
    "store": ("Departments", "the store departments (Action 207) and their apps (Action 203)"),
    "choices": (None, "the layouts, menu themes, colours, animations and key/value layouts the editors offer"),
    "app": (None, "the app's record (Application_Data) as the admin login, the store and Action 41 send it"),
    "creator": (None, "the app's creator definition (Action 20: modules, actions, layouts, controls)"),
    "menu": (None, "the app's menu (Action 13); items with _Parent form a sub-menu, _Login shows them by login"),
    "ads": (None, "the app's ads (Action 60)"),
    "settings": (None, "the app's settings (Action 30)"),
    "reference": (None, "the app's reference data for forms (Action 166)"),
    "items": (None, "each module's items in the DataServer shape, by Module_ID; _Action is the list they belong to"),
    "forms": (None, "the app's forms (Action 33), by form ID"),
    "report": (None, "the app's report of form submissions (store-host report.php)"),
    "users": ("Users", "the app's users (Actions 20, 31, 22)"),
    "activity": (None, "what the app's users wrote: comments, talks, messages, cart lines, form submissions"),
    "intro": ("Slides", "the app's intro slides (Action 105)"),
}


def write(path, obj):
    key, what = WHAT[os.path.splitext(os.path.basename(path))[0]]
    about = {"_About": ABOUT + what}
    if key:
        about[key] = obj
    else:
        about.update(obj)
    obj = about
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        json.dump(obj, f, ensure_ascii=False, indent=1)
        f.write("\n")


def main():
    if os.path.isdir(OUT):
        shutil.rmtree(OUT)
    write(os.path.join(OUT, "admins.json"), ADMINS)
    write(os.path.join(OUT, "store.json"), STORE)
    write(os.path.join(OUT, "choices.json"), CHOICES)
    for app_id, parts in APPS.items():
        for name, obj in parts.items():
            write(os.path.join(OUT, "apps", app_id, name + ".json"), obj)
    for name in sorted(IMAGES):
        png(os.path.join(OUT, "files", "img", name + ".png"), color_of(name))
    # the visitor photo the comment screens name (PNG bytes under the .jpg name the code uses)
    png(os.path.join(OUT, "files", "user_img", "noprofile.jpg"), (180, 180, 180))
    png(os.path.join(OUT, "files", "media", "user_img", "noprofile.jpg"), (180, 180, 180))
    os.makedirs(os.path.join(OUT, "files", "pages"), exist_ok=True)
    with open(os.path.join(OUT, "files", "pages", "about.html"), "w") as f:
        f.write("<!DOCTYPE html>\n<html><head><title>About</title></head>"
                "<body><h1>Demo App</h1><p>A placeholder page of the backend stand-in.</p></body></html>\n")
    os.makedirs(os.path.join(OUT, "files", "files"), exist_ok=True)
    pdf(os.path.join(OUT, "files", "files", "brochure.pdf"))
    wav(os.path.join(OUT, "files", "files", "tone.wav"))


if __name__ == "__main__":
    main()
