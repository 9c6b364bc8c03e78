/*
 * Loads the menu system's business tables from CSV files under EmenuConfig.dataDir into static
 * lists and maps that the rest of the app reads directly. loadAll creates each collection once and
 * then runs the loaders in a fixed order. Later loaders look up what earlier ones built: rooms use
 * room categories; foods use food categories, images and intros; recommendations and set meals use
 * the food map. Each loader clears its own collections first, so a repeated loadAll refills the
 * same collection objects in place. Records go into a list in file or sorted order and into a map
 * keyed by code.
 */
package com.velrelix.emenu.bizdata;

import com.velrelix.baselib.android.utils.CsvReader;
import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.NativeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class BizDataMgr {
    /**
     * Reset to false at the start of each recommend-category load; loadRecommendFoods checks it to
     * decide whether a food needs a matching category.
     */
    public static boolean hasRecommendCategories = false;

    /**
     * Each list/map pair holds the same records: the list keeps every accepted row, duplicates
     * included, and the map keeps only the last record seen for a code.
     */
    public static ArrayList<DeskRecord> roomCategoryList = null;
    public static HashMap<String, DeskRecord> roomCategoryMap = null;
    public static ArrayList<DeskInfo> roomInfoList = null;
    public static HashMap<String, DeskInfo> roomInfoMap = null;
    public static ArrayList<SortableItem> foodCategoryList = null;
    public static HashMap<String, SortableItem> foodCategoryMap = null;
    public static ArrayList<FoodInfoRecord> foodInfoList = null;
    public static HashMap<String, FoodInfoRecord> foodInfoMap = null;
    public static ArrayList<SimpleRecord> refundReasonList = null;
    public static HashMap<String, SimpleRecord> refundReasonMap = null;
    public static ArrayList<IdentifiedRecord> customerRequestList = null;
    public static HashMap<String, IdentifiedRecord> customerRequestMap = null;
    /**
     * Maps a room category code to an ArrayList of DeskInfo; "@@" is always present after
     * loadRoomCategories and only collects rooms whose category was missing or unknown.
     */
    public static HashMap roomsByCategory = null;
    /**
     * Maps a food category sortKey to an ArrayList of FoodInfoRecord, filled in FoodTypeComparator
     * order by loadFoods.
     */
    public static HashMap foodsByCategory = null;

    public static ArrayList recommendCategoryList = null;
    public static ArrayList recommendFoodList = null;
    /**
     * Food code to image file name, read from BizPicList.csv and copied into
     * FoodInfoRecord.sImgFile.
     */
    private static HashMap foodImageMap;

    public static ArrayList<OrderExtraRecord> tempFoodList = null;
    /**
     * Temp food code to OrderExtraRecord; a duplicate code keeps the later row here while
     * tempFoodList keeps both.
     */
    public static HashMap tempFoodMap = null;

    /**
     * Trimmed food code to KeyValueHolder whose value becomes FoodInfoRecord.sNote.
     */
    public static HashMap foodIntroMap = null;

    public static ArrayList<NameItem> setMealList = null;
    /**
     * setMealMap maps a meal code to its NameItem, and setMealItemMap maps the same code to an
     * ArrayList of PriceItem.
     */
    public static HashMap setMealMap = null;
    public static ArrayList<PriceItem> setMealItemList = null;
    public static HashMap setMealItemMap = null;

    // Loads all business data tables from the CSV files
    public static boolean loadAll() {
        // Collections are created only when still null, so references other code already holds
        // stay valid across reloads.
        if (roomCategoryList == null)
            roomCategoryList = new ArrayList();

        if (roomCategoryMap == null)
            roomCategoryMap = new LinkedHashMap();

        if (roomInfoList == null)
            roomInfoList = new ArrayList();

        if (roomInfoMap == null)
            roomInfoMap = new LinkedHashMap();

        if (foodCategoryList == null)
            foodCategoryList = new ArrayList();

        if (foodCategoryMap == null)
            foodCategoryMap = new LinkedHashMap();

        if (foodInfoList == null)
            foodInfoList = new ArrayList();

        if (foodInfoMap == null)
            foodInfoMap = new LinkedHashMap();

        if (refundReasonList == null)
            refundReasonList = new ArrayList();

        if (refundReasonMap == null)
            refundReasonMap = new LinkedHashMap();

        if (customerRequestList == null)
            customerRequestList = new ArrayList();

        if (customerRequestMap == null)
            customerRequestMap = new LinkedHashMap();

        if (roomsByCategory == null)
            roomsByCategory = new LinkedHashMap();

        if (foodsByCategory == null)
            foodsByCategory = new LinkedHashMap();

        if (recommendCategoryList == null)
            recommendCategoryList = new ArrayList();

        if (recommendFoodList == null)
            recommendFoodList = new ArrayList();

        if (foodImageMap == null)
            foodImageMap = new HashMap();

        if (tempFoodList == null)
            tempFoodList = new ArrayList();

        if (tempFoodMap == null)
            tempFoodMap = new HashMap();

        if (foodIntroMap == null)
            foodIntroMap = new HashMap();

        if (setMealList == null)
            setMealList = new ArrayList();

        if (setMealMap == null)
            setMealMap = new HashMap();

        if (setMealItemList == null)
            setMealItemList = new ArrayList();

        if (setMealItemMap == null)
            setMealItemMap = new HashMap();

        // The order matters: images, room categories, food categories and intros must be loaded
        // before rooms and foods look them up; foods before recommendations and set meals; and
        // loadSetMeals before loadSetMealItems, because it clears the item collections and creates
        // the per-meal buckets.
        loadFoodImages();

        loadRoomCategories();
        loadRoomInfos();
        loadFoodCategories();
        loadFoodIntros();
        loadFoods();
        loadRefundReasons();
        loadCustomerRequests();

        loadRecommendCategories();
        loadRecommendFoods();

        loadTempFoods();

        loadSetMeals();

        loadSetMealItems();

        // The reloads drop the previous load's records; this only asks the JVM to collect them.
        // Loader results are not checked here.
        System.gc();
        return true;
    }

    /**
     * Unlike the other loaders, this reads the file bytes through NativeHelper and hands them to
     * CsvReader. A row needs a code and a file name; if a third column exists it must be exactly
     * "0". For example, "F01,a.jpg" and "F01,a.jpg,0" are kept, but "F01,a.jpg,1" is skipped. A
     * later row for the same code replaces the earlier one.
     */
    private static boolean loadFoodImages() {
        foodImageMap.clear();
        ArrayList _Record;

        CsvReader plist;
        String str = "";

        try {
            byte[] btData = NativeHelper.getPlistData(EmenuConfig.dataDir + "BizPicList.csv");
            plist = new CsvReader(btData);
        } catch (Exception e) {
            return false;
        }

        // str starts as "" only to enter the loop; records are read until readRecord returns null.
        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 2) {
                if (_Record.size() >= 3 && !((String) _Record.get(2)).equals("0"))
                    continue;

                foodImageMap.put(_Record.get(0), _Record.get(1));
            }

        }

        return true;
    }

    /**
     * Builds the room category list and map, and creates an empty room bucket for every category
     * code so that loadRoomInfos can add to it without a null check.
     */
    private static boolean loadRoomCategories() {
        roomCategoryList.clear();
        roomCategoryMap.clear();
        roomsByCategory.clear();

        // The synthetic "@@" entry is added before the file is opened, so it exists even when the
        // file cannot be read; unmatched rooms then all land in it.
        DeskRecord all = new DeskRecord("@@", "所有", true);
        roomCategoryList.add(all);
        roomCategoryMap.put("@@", all);
        roomsByCategory.put("@@", new ArrayList());

        CsvReader plist;
        String str = "";
        ArrayList _Record;
        try {
            plist = new CsvReader(EmenuConfig.dataDir + "包房类别表.csv");
        } catch (Exception e) {
            return false;
        }

        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 2) {
                DeskRecord deskcat = new DeskRecord((String) _Record.get(0), (String) _Record.get(1), false);
                roomCategoryList.add(deskcat);
                roomCategoryMap.put(deskcat.code, deskcat);
                // A duplicate category code replaces the bucket with a new empty list and replaces
                // the map entry, while the list holds both records.
                roomsByCategory.put(deskcat.code, new ArrayList());
            }
        }

        return true;
    }

    // 所属包房类别以 代号为准
    // 若所属包房类别里存在包房类别表中不存在的类别代号，则以 所有 来处理
    private static boolean loadRoomInfos() {
        // Needs loadRoomCategories first: categories are resolved through roomCategoryMap, and
        // rooms are appended to roomsByCategory buckets.
        roomInfoList.clear();
        roomInfoMap.clear();

        CsvReader plist;
        String str = "";
        ArrayList _Record;

        try {
            plist = new CsvReader(EmenuConfig.dataDir + "包房名称表.csv");
        } catch (Exception e) {
            return false;
        }

        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 2) {
                DeskInfo deskinfo = new DeskInfo((String) _Record.get(0), (String) _Record.get(1), "", "");
                // Column 2 is the category code. If it has no match in roomCategoryMap, including
                // when it is empty, the room is moved to "@@".
                if (_Record.size() >= 3) {
                    deskinfo.categoryCode = (String) _Record.get(2);

                    DeskRecord cat = roomCategoryMap.get(deskinfo.categoryCode);
                    if (cat != null)
                        deskinfo.categoryName = cat.name;
                    else {
                        deskinfo.categoryCode = "@@";
                        deskinfo.categoryName = "所有";
                    }
                }

                // This covers two-column rows, where the category is whatever DeskInfo's
                // constructor set from the empty arguments. Because every code reaching the add
                // below is either a known category or "@@", the bucket lookup finds a list.
                if (deskinfo.categoryCode == null || deskinfo.categoryCode.equals("")) {
                    deskinfo.categoryCode = "@@";
                    deskinfo.categoryName = "所有";
                }

                roomInfoList.add(deskinfo);
                roomInfoMap.put(deskinfo.code, deskinfo);
                ((ArrayList) roomsByCategory.get(deskinfo.categoryCode)).add(deskinfo);
            }

        }
        return true;
    }

    /**
     * Categories are collected first and sorted with SortableItemComparator before the map is
     * built. Because foodCategoryMap and foodsByCategory are LinkedHashMaps, iterating them
     * follows the sorted order.
     */
    private static boolean loadFoodCategories() {
        foodCategoryList.clear();
        foodCategoryMap.clear();
        foodsByCategory.clear();

        CsvReader plist;
        String str = "";
        ArrayList _Record;
        try {
            plist = new CsvReader(EmenuConfig.dataDir + "菜品类别表.csv");
        } catch (Exception e) {
            return false;
        }

        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 2) {
                SortableItem foodcat = new SortableItem((String) _Record.get(0), (String) _Record.get(1), false);
                foodCategoryList.add(foodcat);
            }
        }

        Collections.sort(foodCategoryList, new SortableItemComparator());
        for (Iterator itcat = foodCategoryList.iterator(); itcat.hasNext(); ) {
            SortableItem foodcat2 = (SortableItem) itcat.next();
            foodCategoryMap.put(foodcat2.sortKey, foodcat2);
            foodsByCategory.put(foodcat2.sortKey, new ArrayList());
        }

        return true;
    }


    /**
     * A row needs at least 23 columns: 0 code, 1 category, 2 name, 3 price, 4 unit, 5 unit weight,
     * 6 weight flag, 7–21 cook print entries, 22 mnemonic code, and an optional 23 star rating.
     * The row is dropped if the category is empty or unknown, or if the price is not a number.
     */
    private static boolean loadFoods() {
        foodInfoList.clear();
        foodInfoMap.clear();

        CsvReader plist;
        String str = "";
        ArrayList _Record;

        try {
            plist = new CsvReader(EmenuConfig.dataDir + "菜品表.csv");
        } catch (Exception e) {
            return false;
        }

        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 23) {
                FoodInfoRecord _FoodInfo = new FoodInfoRecord();
                _FoodInfo.sCode = (String) _Record.get(0);
                if (((String) _Record.get(1)).length() > 0) {
                    _FoodInfo.mFoodType = foodCategoryMap.get(_Record.get(1));
                    if (_FoodInfo.mFoodType != null) {
                        _FoodInfo.sName = (String) _Record.get(2);
                        try {
                            _FoodInfo.dbPrice = Double.valueOf((String) _Record.get(3));
                        } catch (NumberFormatException ne) {
                            continue;
                        }

                        _FoodInfo.sUnit = (String) _Record.get(4);
                        _FoodInfo.sUnitWeight = (String) _Record.get(5);
                        try {
                            // Any integer above zero sets the weight flag: "1" gives true, while
                            // "0" or "" gives false, the latter through the exception path.
                            _FoodInfo.bIsWeightNeed = (Integer.valueOf((String) _Record.get(6))).intValue() > 0;
                        } catch (NumberFormatException en) {
                            _FoodInfo.bIsWeightNeed = false;
                        }

                        _FoodInfo.vtCookPrint = new ArrayList();
                        // Columns 7 to 21 give up to 15 cook print entries; empty cells are left
                        // out, so the list only holds non-empty values.
                        for (int i = 7; i < 22; i++) {
                            if (((String) _Record.get(i)).length() > 0)
                                _FoodInfo.vtCookPrint.add(_Record.get(i));
                        }

                        _FoodInfo.sMemonicCode = (String) _Record.get(22);
                        // The rating defaults to 5.0 and is replaced only when column 23 exists,
                        // is non-empty and parses. For example, "4.5" gives 4.5, while "" or "x"
                        // leave 5.0.
                        _FoodInfo.dbRecommentStar = 5.0D;
                        if (_Record.size() >= 24) {
                            try {
                                if (_Record.get(23) != null && !((String) _Record.get(23)).isEmpty()) {
                                    _FoodInfo.dbRecommentStar = Double.valueOf((String) _Record.get(23));
                                }
                            } catch (NumberFormatException e) {
                                _FoodInfo.dbRecommentStar = 5.0D;
                            }
                        }

                        // Image and intro come from maps filled earlier in loadAll; a food with no
                        // image gets null, and one with no intro gets "".
                        _FoodInfo.sImgFile = (String) foodImageMap.get(_FoodInfo.sCode);
                        KeyValueHolder _Intro = (KeyValueHolder) foodIntroMap.get(_FoodInfo.sCode);
                        if (_Intro != null && _Intro.value != null) {
                            _FoodInfo.sNote = _Intro.value;
                        } else {
                            _FoodInfo.sNote = "";
                        }

                        foodInfoList.add(_FoodInfo);
                    }
                }

            }

        }

        String ssss = "mFoodInfoList size=" + foodInfoList.size();

        // The map and category buckets are built after sorting, so each bucket holds its foods in
        // FoodTypeComparator order, and a duplicate code keeps the record that sorts last.
        Collections.sort(foodInfoList, new FoodTypeComparator());
        for (Iterator itfood = foodInfoList.iterator(); itfood.hasNext(); ) {
            FoodInfoRecord _Food = (FoodInfoRecord) itfood.next();
            foodInfoMap.put(_Food.sCode, _Food);

            // mFoodType always came from foodCategoryMap, so its sortKey normally has a bucket.
            ArrayList _Foods = (ArrayList) foodsByCategory.get(_Food.mFoodType.sortKey);
            if (_Foods != null)
                _Foods.add(_Food);
        }

        return true;
    }

    /**
     * Reads code and reason pairs. If the file cannot be opened, the stack trace is printed and
     * the collections stay empty after the clear.
     */
    private static boolean loadRefundReasons() {
        refundReasonList.clear();
        refundReasonMap.clear();

        CsvReader plist;
        String str = "";
        ArrayList _Record;

        try {
            plist = new CsvReader(EmenuConfig.dataDir + "退菜理由表.csv");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 2) {
                SimpleRecord _record = new SimpleRecord((String) _Record.get(0), (String) _Record.get(1));
                refundReasonList.add(_record);
                refundReasonMap.put(_record.code, _record);
            }

        }

        return true;
    }

    /**
     * Same shape as loadRefundReasons, but builds IdentifiedRecord entries for customer requests.
     */
    private static boolean loadCustomerRequests() {
        customerRequestList.clear();
        customerRequestMap.clear();

        CsvReader plist;
        String str = "";
        ArrayList _Record;

        try {
            plist = new CsvReader(EmenuConfig.dataDir + "客户要求表.csv");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 2) {
                IdentifiedRecord _record = new IdentifiedRecord((String) _Record.get(0), (String) _Record.get(1));
                customerRequestList.add(_record);
                customerRequestMap.put(_record.code, _record);
            }
        }

        return true;
    }

    /**
     * Reads key and name pairs for recommendation categories. Rows are kept in file order and are
     * not de-duplicated.
     */
    private static boolean loadRecommendCategories() {
        recommendCategoryList.clear();
        hasRecommendCategories = false;

        CsvReader plist;
        String str = "";
        ArrayList _Record;

        try {
            plist = new CsvReader(EmenuConfig.dataDir + "推荐菜品表.csv");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 2) {
                KeyValue _record = new KeyValue((String) _Record.get(0), (String) _Record.get(1));
                recommendCategoryList.add(_record);
                // Cleared above on each load, this flag is set once a category is read.
                hasRecommendCategories = true;
            }
        }

        return true;
    }

    /**
     * Column 0 is a recommendation category key and column 1 a food code; rows whose food code is
     * not in foodInfoMap are ignored. This must run after loadFoods and loadRecommendCategories.
     */
    private static boolean loadRecommendFoods() {
        recommendFoodList.clear();

        CsvReader plist;
        String str = "";
        ArrayList _Record;

        try {
            plist = new CsvReader(EmenuConfig.dataDir + "推荐菜品内容表.csv");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 2) {
                FoodInfoRecord _Food = foodInfoMap.get(_Record.get(1));
                if (_Food != null) {
                    _Food.bRecomment = true;
                    _Food.sRecommentTypeCode = "";
                    _Food.sRecommentTypeName = "";
                    // With no categories loaded, every known food is added with empty type code
                    // and name. With categories loaded, a row whose key matches none is left out
                    // of the list.
                    if (hasRecommendCategories) {
                        // the last matching category wins
                        KeyValue _category = null;
                        for (Iterator<KeyValue> categoryIterator = recommendCategoryList.iterator(); categoryIterator.hasNext(); ) {
                            KeyValue _categorys = categoryIterator.next();
                            if (_categorys.key.equals(_Record.get(0))) {
                                _category = _categorys;
                            }
                        }

                        if (_category == null)
                            continue;

                        _Food.sRecommentTypeCode = _category.key;
                        _Food.sRecommentTypeName = _category.value;
                    }

                    // A food listed in several rows is added once per row, and its type fields end
                    // up with the values from its last accepted row.
                    recommendFoodList.add(_Food);
                }
            }
        }

        Collections.sort(recommendFoodList, new FoodRecommendComparator());
        return true;
    }

    /**
     * A row needs four columns: code, non-empty name, price and note. A price that does not parse
     * drops the row.
     */
    private static boolean loadTempFoods() {
        tempFoodList.clear();
        tempFoodMap.clear();

        CsvReader plist;
        String str = "";
        ArrayList _Record;

        try {
            plist = new CsvReader(EmenuConfig.dataDir + "临时菜品表.csv");
        } catch (Exception e) {
            return false;
        }

        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 4) {
                OrderExtraRecord _Extra = new OrderExtraRecord();
                _Extra.code = (String) _Record.get(0);
                if (((String) _Record.get(1)).length() > 0) {
                    _Extra.name = (String) _Record.get(1);
                    try {
                        _Extra.price = Double.valueOf((String) _Record.get(2));
                    } catch (NumberFormatException ne) {
                        continue;
                    }

                    _Extra.note = (String) _Record.get(3);

                    tempFoodList.add(_Extra);
                }
            }

        }

        // The map is built after the list is complete, so for duplicate codes the later row wins.
        for (Iterator tempFoodIt = tempFoodList.iterator(); tempFoodIt.hasNext(); ) {
            OrderExtraRecord _Fxr = (OrderExtraRecord) tempFoodIt.next();
            tempFoodMap.put(_Fxr.code, _Fxr);
        }

        return true;
    }

    /**
     * Must run before loadFoods, which copies these values into sNote. Keys are trimmed, but
     * loadFoods looks them up with the food code exactly as read. Rows with an empty text are
     * skipped.
     */
    private static boolean loadFoodIntros() {
        foodIntroMap.clear();

        CsvReader plist;
        String str = "";
        ArrayList _Record;

        try {
            plist = new CsvReader(EmenuConfig.dataDir + "菜品简介.csv");
        } catch (Exception e) {
            return false;
        }

        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 2) {
                KeyValueHolder _Intro = new KeyValueHolder();
                _Intro.key = (((String) _Record.get(0))).trim();
                if (((String) _Record.get(1)).length() > 0) {
                    _Intro.value = (String) _Record.get(1);
                    if (_Intro.value != null && !_Intro.value.isEmpty())
                        _Intro.value = _Intro.value.replaceAll("\\\\r\\\\n", "\n");

                    foodIntroMap.put(_Intro.key, _Intro);
                }
            }

        }

        return true;
    }

    /**
     * Also clears the set meal item collections, which loadSetMealItems does not clear itself.
     * Rows need both a non-empty code and a non-empty name.
     */
    private static boolean loadSetMeals() {
        setMealList.clear();
        setMealMap.clear();
        setMealItemList.clear();
        setMealItemMap.clear();

        CsvReader plist;
        String str = "";
        ArrayList _Record;

        try {
            plist = new CsvReader(EmenuConfig.dataDir + "菜品套餐表.csv");
        } catch (Exception e) {
            return false;
        }

        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 2) {
                NameItem _NameItem = new NameItem();
                _NameItem.sortKey = (String) _Record.get(0);
                if (((String) _Record.get(1)).length() > 0 && _NameItem.sortKey.length() > 0) {
                    _NameItem.name = (String) _Record.get(1);

                    setMealList.add(_NameItem);
                }
            }

        }

        Collections.sort(setMealList, new NameItemComparator());
        // After sorting with NameItemComparator, each meal gets an empty item bucket; containsKey
        // keeps the first bucket for a duplicate code. A food whose code equals a meal code is
        // flagged bIsMainTc, so loadFoods must have run first.
        for (Iterator dataIt = setMealList.iterator(); dataIt.hasNext(); ) {
            NameItem item = (NameItem) dataIt.next();
            setMealMap.put(item.sortKey, item);

            if (!setMealItemMap.containsKey(item.sortKey))
                setMealItemMap.put(item.sortKey, new ArrayList());

            if (foodInfoMap.containsKey(item.sortKey))
                foodInfoMap.get(item.sortKey).bIsMainTc = true;
        }

        return true;
    }

    /**
     * Columns are 0 meal code, 1 name, 2 price, 3 special price and 4 unit; 5 temp flag and 6
     * order are read only when the row has at least 7 columns. A price or special price that does
     * not parse drops the row before the order counter advances.
     */
    private static boolean loadSetMealItems() {

        CsvReader plist;
        String str = "";
        ArrayList _Record;

        try {
            plist = new CsvReader(EmenuConfig.dataDir + "菜品套餐内容表.csv");
        } catch (Exception e) {
            return false;
        }

        int order = 1;
        while (str != null) {
            str = plist.readRecord();
            _Record = CsvReader.parseLine(str);
            if (_Record.size() >= 5) {
                PriceItem _NameItem = new PriceItem();
                _NameItem.sortKey = (String) _Record.get(0);
                if (((String) _Record.get(1)).length() > 0 && _NameItem.sortKey.length() > 0) {
                    _NameItem.name = (String) _Record.get(1);
                    try {
                        _NameItem.price = Double.valueOf((String) _Record.get(2));
                        _NameItem.specialPrice = Double.valueOf((String) _Record.get(3));
                        _NameItem.unit = (String) _Record.get(4);
                    } catch (NumberFormatException ne) {
                        continue;
                    }

                    // Defaults: isTemp is true and order is the running counter. For example,
                    // three valid 5-column rows get orders 1, 2 and 3. A 7-column row with "0" and
                    // "10" gets isTemp false and order 10, while the counter still advances for
                    // the next row.
                    _NameItem.isTemp = true;
                    _NameItem.order = order++;
                    if (_Record.size() >= 7) {
                        try {
                            _NameItem.isTemp = Integer.valueOf((String) _Record.get(5)) > 0;
                        } catch (NumberFormatException ne) {
                            _NameItem.isTemp = true;
                        }

                        try {
                            _NameItem.order = Integer.valueOf((String) _Record.get(6));
                        } catch (NumberFormatException ne) {
                        }
                    }

                    setMealItemList.add(_NameItem);
                }
            }

        }

        // After sorting with PriceItemComparator, each item goes into its meal's bucket. Items
        // whose meal code has no bucket stay in setMealItemList but are in no bucket.
        Collections.sort(setMealItemList, new PriceItemComparator());
        for (Iterator dataIt = setMealItemList.iterator(); dataIt.hasNext(); ) {
            PriceItem item = (PriceItem) dataIt.next();
            if (setMealItemMap.containsKey(item.sortKey))
                ((ArrayList) setMealItemMap.get(item.sortKey)).add(item);
        }

        return true;
    }

    /**
     * One dish from the food table. It holds the parsed columns, links to its category record and
     * the recommendation and set-meal flags set by later loaders. dbSaveNum is a per-dish count
     * kept at zero or above.
     */
    public static class FoodInfoRecord {
        public String sCode;
        public SortableItem mFoodType;
        public String sName;
        public String sMemonicCode;
        public String sUnit;
        public String sUnitWeight;
        public boolean bIsWeightNeed;
        public Double dbPrice;
        public String sNote;
        public double dbSaveNum;
        /**
         * This initial 0.0 is always overwritten with 5 by the constructor.
         */
        public double dbRecommentStar = 0.0D;

        public boolean bIsMainTc = false;

        public boolean bRecomment = false;
        public String sRecommentTypeCode = "";
        public String sRecommentTypeName = "";
        public ArrayList vtCookPrint;
        public String sImgFile;

        public FoodInfoRecord() {
            sNote = "";
            dbSaveNum = 0.0D;

            dbRecommentStar = 5D;
            bIsMainTc = false;
        }

        /**
         * Adds num, which may be negative, and clamps the result at zero. For example, a count of
         * 1 plus -3 gives -2, which becomes 0.
         */
        public void incCurMenuNum(double num) {
            dbSaveNum += num;
            if (dbSaveNum < 0.0D)
                dbSaveNum = 0.0D;
        }

        /**
         * Sets the count directly, with any negative value stored as 0.
         */
        public void resetCurMenuNum(double num) {
            dbSaveNum = num < 0.0D ? 0.0D : num;
        }
    }
}
