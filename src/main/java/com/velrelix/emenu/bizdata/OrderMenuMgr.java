/*
 * Holds the order being entered and a list of parked orders in static state, and keeps each food
 * record's current-menu count in step with the current order. init must run first, because it
 * creates both menuList and currentMenu. pushCurrentMenu parks a copy and clears the current
 * order; takeMenuByUuid makes a parked one current again. saveMenus and loadMenus use one
 * serialized cache file in which each line stores its food code, relinked through
 * BizDataMgr.foodInfoMap on load. OrderMenu adds, removes and totals lines, expanding a set-meal
 * dish into detail lines whose quantities scale with the main line.
 */
package com.velrelix.emenu.bizdata;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.profess.AmountState;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class OrderMenuMgr
{
	/**
	 * Desk bound in preferences; getDeskCode and getDeskName return these instead of a menu's own
	 * values when isModeSel() is true.
	 */
	static String deskCode = "";
	static String deskName = "";

    /**
     * Parked orders, each keyed by its sPushUUID.
     */
    private static ArrayList menuList;
    /**
     * Order being entered; the per-food current counts in BizDataMgr follow this menu.
     */
    private static OrderMenu currentMenu;

    public static void init()
    {
        currentMenu = new OrderMenu();
        menuList = new ArrayList();
        // This local deskCode shadows the static field, so the static fields change only through
        // the class-qualified writes below; an empty or unknown code leaves them as they were.
        String deskCode = AppPreferences.getDeskBinded(AppContext.getContext());
        if (deskCode.length() > 0)
        {
            DeskInfo deskInfo = BizDataMgr.roomInfoMap.get(deskCode);
            if(deskInfo!=null){
            OrderMenuMgr.deskCode = deskInfo.code;
            OrderMenuMgr.deskName = deskInfo.name;
            }
        }
    }
    
    private static OrderMenu cloneMenu(OrderMenu menu)
    {
        // OrderMenu implements Cloneable, so super.clone does not throw and the null result is not
        // reached for an OrderMenu.
        OrderMenu result = null;
        try
        {
            result = (OrderMenu)menu.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return result;
    }
    
    /**
     * Every food's count is cleared, then each line's food gets resetCurMenuNum with that line's
     * quantity, so food counts follow the menu just made current.
     */
    private static OrderMenu setCurrentMenu(OrderMenu menu)
    {
        currentMenu = menu;
        for (Object food : BizDataMgr.foodInfoList)
            ((FoodInfoRecord) food).resetCurMenuNum(0.0D);
        // Calls through each line's mFoodInfo, so lines with a null mFoodInfo must be gone before
        // this point, as loadMenus ensures.
        currentMenu.RefreshAllFoodInfoNum();
        return currentMenu;
    }

    public static int getMenuCount()
    {
        return menuList.size();
    }

    public static void clearMenus()
    {
        menuList.clear();
    }

    public static void loadMenus()
    {
        try
        {
            // Reads what saveMenus writes, in the same order: an int, the current menu, then the
            // parked list. Any other leading int leaves both in-memory menus unchanged;
            // IOException and ClassNotFoundException are only printed.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(
                    EmenuConfig.cacheDir + "ordermenu.ser"));
            // 100 marks a file written by saveMenus()
            int readSign = in.readInt();
            if (readSign == 100)
            {
                OrderMenu savedCurrentMenu = (OrderMenu) in
                        .readObject();
                if (savedCurrentMenu != null)
                {
                	// Lines whose stored food code is no longer in foodInfoMap come back with a
                	// null mFoodInfo and are dropped before counts are rebuilt.
                	Iterator it = savedCurrentMenu.mOrderFoodList.iterator();
                	while (it.hasNext()) {
						if((((OrderFood) it.next()).mFoodInfo == null)){
							it.remove();
						}
					}
                    setCurrentMenu(savedCurrentMenu);
                }
                // When isModeSel() is true, the stored parked list is not read and the in-memory
                // list is kept.
                if(!AppPreferences.isModeSel()){
	                ArrayList savedMenuList = (ArrayList) in.readObject();
	                if (savedMenuList != null)
	                {
	                    // The loaded list replaces menuList as a whole; its entries are cleaned
	                    // below, but food counts are left alone because only the current menu
	                    // drives them.
	                    menuList = savedMenuList;
	                    for (OrderMenu savedMenu : (ArrayList<OrderMenu>) savedMenuList)
	                    {
	                        if (savedMenu != null){
	                        	Iterator it = savedMenu.mOrderFoodList.iterator();
	                        	while (it.hasNext()) {
	        						if((((OrderFood) it.next()).mFoodInfo == null)){
	        							it.remove();
	        						}
	        					}
	                        }
	                    }
	                }
                }
            }
            in.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch(ClassNotFoundException e)
        {
        	e.printStackTrace();
		}
    }

    public static void saveMenus()
    {
        try
        {
            ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(EmenuConfig.cacheDir + "ordermenu.ser"));
            try
            {
                // The leading int is what loadMenus checks before reading further; the parked list
                // is written even when isModeSel() is true, though loadMenus then skips it.
                out.writeInt(100);
                out.writeObject(currentMenu);
                out.writeObject(menuList);
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static OrderMenu getMenuAt(int index)
    {
        // An out-of-range index returns null instead of throwing.
        if((index >= 0) && (index < menuList.size()))
            return (OrderMenu) menuList.get(index);
        else
            return null;
    }

    public static OrderMenu getCurrentMenu()
    {
        return currentMenu;
    }

    /**
     * Parks a copy under a fresh UUID, then clears the original. The copy has its own list but
     * shares the OrderFood objects, which now point at the copy.
     */
    public static void pushCurrentMenu()
    {
        OrderMenu menu = cloneMenu(currentMenu);
        // This UUID is the only key that takeMenuByUuid and removeMenuByUuid match on.
        menu.sPushUUID = UUID.randomUUID().toString();
        for (Object orderFood : menu.mOrderFoodList)
            ((OrderFood) orderFood).ownerOrderMenu = menu;
        menuList.add(menu);
        // reset(true) empties the original's list, which the copy no longer shares, and zeroes
        // every food's count, so the parked order stops counting toward them.
        currentMenu.reset(true);
    }

    public static OrderMenu takeMenuByUuid(String pushUUID)
    {
        OrderMenu menu = null;
        // menu is set back to null after each miss, so after the loop it is non-null only on a
        // match; the first match wins.
        for(final Iterator iterator = menuList.iterator(); iterator.hasNext();)
        {
            menu = (OrderMenu)iterator.next();
            if(menu.sPushUUID.equals(pushUUID))
                break;
            menu = null;
        }

        if(menu == null)
        {
            return null;
        } else
        {
            // The parked menu becomes current before it leaves the list, and counts are rebuilt
            // from its lines; the previous current menu is replaced without being parked.
            setCurrentMenu(menu);
            menuList.remove(menu);
            return menu;
        }
    }

    /**
     * Same scan as takeMenuByUuid, but a match is only dropped: the current menu and counts are
     * untouched, and an unknown UUID does nothing.
     */
    public static void removeMenuByUuid(String pushUUID)
    {
        OrderMenu menu = null;
        for(final Iterator iterator = menuList.iterator(); iterator.hasNext();)
        {
            menu = (OrderMenu)iterator.next();
            if(menu.sPushUUID.equals(pushUUID))
                break;
            menu = null;
        }
        if(menu != null)
            menuList.remove(menu);
    }

    /**
     * reset(false) keeps the desk code and name and the sent list.
     */
    public static void resetCurrentMenu()
    {
        currentMenu.reset(false);
    }

    public static void applyDeskInfo(String deskBound)
    {
        // reset(true) already reloads the menu's desk from the preference binding; the argument
        // only updates the static desk fields, and an empty or unknown code leaves them as they
        // were.
        currentMenu.reset(true);
        if(deskBound.length() > 0)
        {
            DeskInfo deskInfo = BizDataMgr.roomInfoMap.get(deskBound);
            if(deskInfo != null)
            {
                deskCode = deskInfo.code;
                deskName = deskInfo.name;
            }
        }
    }

    /**
     * One order line. A non-empty sTcCode marks a set-meal detail line and is compared with a main
     * dish's sCode when details are rescaled or removed; iTcGroupId is matched against
     * PriceItem.order.
     */
    public static class OrderFood implements Serializable
    {
        public transient FoodInfoRecord mFoodInfo;

        /**
         * Quantity, fractional values allowed; setNum changes it together with the food's
         * current-menu count.
         */
        double dbNum;
        public String sMakeNote;
        public int iPutKind;
        public String sFoodSeqId;
        public String sTcCode;
        public int iTcGroupId;

        public OrderMenu ownerOrderMenu;

        public OrderFood(FoodInfoRecord fi, double num, String make_note) {
            this(fi, num, make_note, 0);
        }

        public OrderFood(FoodInfoRecord fi, double num, String make_note, int put_kind){
            // Defaults are set first and then overwritten, so sFoodSeqId and sTcCode start empty
            // and iTcGroupId starts at -1.
            mFoodInfo = null;
            dbNum = 0.0D;
            sMakeNote = "";
            iPutKind = 0;
            sFoodSeqId = "";
            sTcCode = "";
            iTcGroupId = -1;
            ownerOrderMenu = null;

            mFoodInfo = fi;
            dbNum = num;
            sMakeNote = make_note;
            iPutKind = put_kind;
        }

        public OrderFood(String food_item, double num, String make_note){
            this(food_item, num, make_note, 0);
        }

        public OrderFood(String food_item, double num, String make_note, int put_kind)
        {
            mFoodInfo = null;
            dbNum = 0.0D;
            sMakeNote = "";
            iPutKind = 0;
            sFoodSeqId = "";
            sTcCode = "";
            iTcGroupId = -1;
            ownerOrderMenu = null;

            // A food code missing from foodInfoMap leaves mFoodInfo null, and later calls such as
            // setNum and putFood dereference it.
            mFoodInfo = BizDataMgr.foodInfoMap.get(food_item);
            dbNum = num;
            sMakeNote = make_note;
            iPutKind = put_kind;
        }

        /**
         * True only for a non-empty note made only of digits and semicolons: "12;7" qualifies,
         * while "12a" and "" do not.
         */
        static private boolean makeNoteIsCode(String make_note)
        {
            boolean result = true;

            if(make_note == null || make_note.isEmpty())
                result = false;

            int i = 0;
            int iLength = make_note != null? make_note.length() : 0;
            for(; i < iLength; i++)
            {
                char ch = make_note.charAt(i);
                if(ch == ';' || Character.isDigit(ch))
                    continue;
                result = false;
                break;
            }

            return result;
        }

        static public boolean makeNoteParser(String make_note, ArrayList parse_result)
        {
            boolean result = true;
            if(make_note == null)
                make_note = "";

            // For a code note, each semicolon-separated code found in customerRequestMap is added
            // to parse_result. The result is false for a non-code note, and also when parse_result
            // is given but no code matched; with a null parse_result, any code note gives true.
            result = makeNoteIsCode(make_note);
            if(result){
                String notes[] = make_note.split(";");
                if(notes.length > 0){
                    int i = 0;
                    for(int j = notes.length; i < j; i++){
                        String make_note_item = notes[i];
                        IdentifiedRecord make_note_record = BizDataMgr.customerRequestMap.get(make_note_item);
                        if(parse_result != null && make_note_record != null)
                            parse_result.add(make_note_record);
                    }
                }

                if(parse_result != null && parse_result.isEmpty())
                    result = false;
            }
            return result;
        }

        static public String makeNoteToNameStr(String make_note)
        {
            String nameStr = "";
            if(make_note == null)
                make_note = "";

            // Empty if-branch: a non-code note skips the lookup and is returned unchanged.
            if(!makeNoteIsCode(make_note));
            else
            {
                String notes[] = make_note.split(";");
                if(notes != null && notes.length > 0){
                    for (int i = 0, j = notes.length; i < j; i++) {
                        String make_note_item = notes[i];
                        IdentifiedRecord make_note_record =
                                BizDataMgr.customerRequestMap.get(make_note_item);

                        // Codes missing from customerRequestMap are skipped: for "1;2" with only 2
                        // known, the result is that record's name alone, and with no code known
                        // the original text is returned.
                        if(make_note_record != null){
                            if(!nameStr.isEmpty())
                                nameStr = nameStr + ";";
                            nameStr = nameStr + make_note_record.name;
                        }
                    }
                }
            }

            if(!nameStr.isEmpty())
                return nameStr;
            else
                return make_note;
        }

        static public String makeNoteToSendStr(String make_note)
        {
            if(make_note == null)
                make_note = "";

            // A code note loses its separators, so "12;7" becomes "127"; other notes pass through,
            // with null becoming the empty string.
            if(!makeNoteIsCode(make_note))
                return make_note;

            make_note = make_note.replace(";", "");
            return make_note;
        }

        private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
        {
            // Reads fields in exactly the order writeObject writes them. ownerOrderMenu is not
            // stored; OrderMenu.readObject sets it again.
            String sFoodItem = (String)ois.readObject();
            mFoodInfo = BizDataMgr.foodInfoMap.get(sFoodItem);
            dbNum = ois.readDouble();
            sMakeNote = (String)ois.readObject();
            iPutKind = ois.readInt();
            sFoodSeqId = (String)ois.readObject();
            sTcCode = (String)ois.readObject();
            iTcGroupId = ois.readInt();
        }

        private void writeObject(ObjectOutputStream oos) throws IOException
        {
            // The food is stored by code only, so mFoodInfo must be non-null here.
            oos.writeObject(mFoodInfo.sCode);
            oos.writeDouble(dbNum);
            oos.writeObject(sMakeNote);
            oos.writeInt(iPutKind);
            oos.writeObject(sFoodSeqId);
            oos.writeObject(sTcCode);
            oos.writeInt(iTcGroupId);
        }

        public double getNum()
        {
            return dbNum;
        }

        public void setNum(double num)
        {
            // The difference, not the new value, goes to incCurMenuNum: going from 2 to 5 adds 3
            // to the food's count.
            double curMenuNum = num - dbNum;
            dbNum = num;
            mFoodInfo.incCurMenuNum(curMenuNum);
            if(!mFoodInfo.bIsMainTc)
                return;
            String priceKey = mFoodInfo.sCode;
            if(!BizDataMgr.setMealItemMap.containsKey(priceKey))
                return;
            // Without an owner menu, the detail lines are not rescaled.
            if(ownerOrderMenu != null)
            {
                // scale the set-meal detail lines to the new count
                for(Iterator iterator = ownerOrderMenu.mOrderFoodList.iterator(); iterator.hasNext();)
                {
                    OrderFood orderFood = (OrderFood)iterator.next();
                    if(orderFood.sTcCode.equals(priceKey))
                    {
                        ArrayList priceList = (ArrayList)BizDataMgr.setMealItemMap.get(priceKey);
                        OrderFood orderTcFood = orderFood;
                        for(Iterator priceIterator = priceList.iterator(); priceIterator.hasNext();)
                        {
                            PriceItem priceItem = (PriceItem)priceIterator.next();
                            // The first price entry with the line's group id wins, and the detail
                            // quantity is assigned directly without incCurMenuNum: a price of 2
                            // and a main count of 3 give 6.
                            if(priceItem.order == orderTcFood.iTcGroupId)
                            {
                                orderTcFood.dbNum = priceItem.price*dbNum;
                                break;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * One order: its lines (plain lines, set-meal main lines and their detail lines), desk, notes
     * and sent lines. clone, serialization and reset each decide which of these carry over.
     */
    public static class OrderMenu implements Serializable, Cloneable {
        public String sPushUUID;
        ArrayList mOrderFoodList;
        private String sDeskCode;
        private String sDeskName;
        /** 占用或空闲 */
        private int iDeskState;
        public String sOrderNote;
        public String sOrderSeqId;
        public String sCardNo;
        /**
         * Lines already sent; getAmountSent and getSumNumSent total these. Neither clone nor
         * serialization carries them over.
         */
        public ArrayList<SentFoodRecord> mOrderFoodSentList;
        /**
         * When selected, its amount replaces the summed sent total in getAmountSent.
         */
        public AmountState ydcpMoney;

        public OrderMenu() {
            mOrderFoodList = new ArrayList();
            sDeskCode = "";
            sDeskName = "";
            iDeskState = 0;
            sOrderNote = "";
            sOrderSeqId = "";
            sCardNo = "";
            mOrderFoodSentList = new ArrayList();
            ydcpMoney = new AmountState();
        }

        private void readObject(ObjectInputStream ois) throws IOException,
                ClassNotFoundException {
            // Reads the six values writeObject writes, in the same order. The sent list and
            // ydcpMoney start empty, and because no constructor runs, iDeskState is 0 and sCardNo
            // is null.
            mOrderFoodList = (ArrayList) ois.readObject();
            sDeskCode = (String) ois.readObject();
            sDeskName = (String) ois.readObject();
            sOrderNote = (String) ois.readObject();
            sOrderSeqId = (String) ois.readObject();
            sPushUUID = (String) ois.readObject();
            mOrderFoodSentList = new ArrayList();
            ydcpMoney = new AmountState();
            OrderFood orderFood;
            // The update clause runs after each next(), pointing the line just read back at this
            // menu.
            for (Iterator iterator = mOrderFoodList.iterator(); iterator.hasNext(); orderFood.ownerOrderMenu = this) {
                orderFood = (OrderFood) iterator.next();
            }
        }

        /**
         * Removes every detail line whose sTcCode equals foodCode and every line of that food
         * itself, lowering the count only for the latter; a null or empty code does nothing.
         */
        private void removeTcDetail(String foodCode) {
            if (foodCode == null || foodCode.length() <= 0)
                return;
            Iterator iterator = mOrderFoodList.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                OrderFood orderFood = (OrderFood) iterator.next();
                if (orderFood.sTcCode.equals(foodCode))
                    iterator.remove();
                else if (orderFood.mFoodInfo.sCode.equals(foodCode)) {
                    orderFood.mFoodInfo.incCurMenuNum(-orderFood.dbNum);
                    iterator.remove();
                }
            } while (true);
        }

        /**
         * iDeskState, sCardNo, the sent list and ydcpMoney are not written.
         */
        private void writeObject(ObjectOutputStream oos) throws IOException {
            oos.writeObject(mOrderFoodList);
            oos.writeObject(sDeskCode);
            oos.writeObject(sDeskName);
            oos.writeObject(sOrderNote);
            oos.writeObject(sOrderSeqId);
            oos.writeObject(sPushUUID);
        }

        public void RefreshAllFoodInfoNum() {
            Iterator iterator = mOrderFoodList.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                OrderFood orderFood = (OrderFood) iterator.next();
                // Expects a non-null mFoodInfo on every line; callers first zero all foods, as
                // setCurrentMenu does.
                orderFood.mFoodInfo.resetCurMenuNum(orderFood.dbNum);
            } while (true);
        }

        public Object clone() throws CloneNotSupportedException {
            // The list is new but holds the same OrderFood objects; the sent list and ydcpMoney
            // are fresh and empty, and strings and iDeskState are copied.
            OrderMenu orderMenu = (OrderMenu) super.clone();
            orderMenu.mOrderFoodList = (ArrayList) orderMenu.mOrderFoodList.clone();
            orderMenu.mOrderFoodSentList = new ArrayList();
            orderMenu.ydcpMoney = new AmountState();
            return orderMenu;
        }

        /**
         * Returns the first line with this food code. With bIsTcDetail false, detail lines are
         * skipped; with true, every line is considered, so an earlier plain line can still be
         * returned.
         */
        public OrderFood findOrderFood(String foodItem, boolean bIsTcDetail) {
            OrderFood orderFood = null;
            for (Iterator iterator = mOrderFoodList.iterator(); iterator.hasNext();) {
                OrderFood orderFoodItem = (OrderFood) iterator.next();
                if (!bIsTcDetail
                        && ((orderFoodItem.sTcCode != null) && (!orderFoodItem.sTcCode
                                .isEmpty())))
                    continue;
                if (!orderFoodItem.mFoodInfo.sCode.equals(foodItem))
                    continue;
                orderFood = orderFoodItem;
                break;
            }
            return orderFood;
        }

        public double getAmount() {
            // Only lines with an empty sTcCode count, each adding quantity times dbPrice: 2 at
            // 15.0 adds 30.0, and detail lines add nothing.
            double dbTotalPrice = 0.0D;
            for (Iterator iterator = mOrderFoodList.iterator(); iterator.hasNext();) {
                OrderFood orderFood = (OrderFood) iterator.next();
                if ((orderFood.sTcCode != null) && (!orderFood.sTcCode.isEmpty()))
                    continue;
                dbTotalPrice += orderFood.dbNum * orderFood.mFoodInfo.dbPrice;
            }
            return dbTotalPrice;
        }

        public double getAmountSent() {
            double dbTotalPrice = 0.0D;
            // A selected ydcpMoney overrides the sum; otherwise the loop's update clause adds num
            // times price after each record is read.
            if (ydcpMoney.selected == true)
                dbTotalPrice = ydcpMoney.amount;
            else {
                SentFoodRecord sentFoodRecord;
                for (Iterator iterator = mOrderFoodSentList.iterator(); iterator
                        .hasNext(); dbTotalPrice += sentFoodRecord.num
                        * sentFoodRecord.price) {
                    sentFoodRecord = (SentFoodRecord) iterator.next();
                }

            }
            return dbTotalPrice;
        }

        public String getDeskCode() {
            // When isModeSel() is true, every menu reports the shared static desk, and setDeskCode
            // and setDeskName have no effect.
            if (AppPreferences.isModeSel())
                return OrderMenuMgr.deskCode;
            else
                return sDeskCode;
        }

        public String getDeskName() {
            if (AppPreferences.isModeSel())
                return OrderMenuMgr.deskName;
            else
                return sDeskName;
        }

        public int getDeskStatus() {
            // When isModeSel() is true, the status is always 1, whatever setDeskStatus stored.
            if (AppPreferences.isModeSel())
                return 1;
            else
                return iDeskState;
        }

        public ArrayList<OrderFood> getOrderFoodList() {
            // Returns the live list, so edits through it bypass the count updates in putFood and
            // removeFood.
            return mOrderFoodList;
        }

        public double getOrderFoodNum(String foodItem) {
            // Unlike findOrderFood, detail lines are not skipped; the first line with the code
            // supplies the quantity, and the result is 0 when there is none.
            double result = 0;
            for (Iterator iterator = mOrderFoodList.iterator(); iterator.hasNext();) {
                OrderFood orderFood = (OrderFood) iterator.next();
                if (!orderFood.mFoodInfo.sCode.equals(foodItem))
                    continue;
                result = orderFood.dbNum;
                break;
            }

            return result;
        }

        public double getSumNum() {
            // Detail lines count too: a set meal of 1 with two details of 2 each sums to 5.
            double result = 0.0D;
            for (Iterator iterator = mOrderFoodList.iterator(); iterator.hasNext();) {
                OrderFood orderFood = (OrderFood) iterator.next();
                result += orderFood.dbNum;
            }

            return result;
        }

        public double getSumNumSent() {
            double result = 0.0D;
            for (Iterator iterator = mOrderFoodSentList.iterator(); iterator
                    .hasNext();) {
                SentFoodRecord sentFoodRecord = (SentFoodRecord) iterator.next();
                result += sentFoodRecord.num;
            }

            return result;
        }

        public void putFood(OrderFood orderFood) {
            // The owner is set even when this object is merged into an existing line and not
            // stored.
            orderFood.ownerOrderMenu = this;
            Double orderFoodNewNum = 0.0D;
            boolean hasUpdated = false;
            // A plain line for the same food absorbs the quantity: adding 2 to an existing 3 gives
            // 5 and raises the count by 2.
            for (Iterator iterator = mOrderFoodList.iterator(); iterator.hasNext();) {
                OrderFood orderFoodItem = (OrderFood) iterator.next();
                if (((orderFoodItem.sTcCode == null) || (orderFoodItem.sTcCode
                        .isEmpty()))
                        && orderFoodItem.mFoodInfo.sCode
                                .equals(orderFood.mFoodInfo.sCode)) {
                    OrderFood tmpOrderFood = orderFoodItem;
                    tmpOrderFood.dbNum = (tmpOrderFood.dbNum + orderFood.dbNum);
                    orderFoodNewNum = Double.valueOf(tmpOrderFood.dbNum);
                    tmpOrderFood.mFoodInfo.incCurMenuNum(orderFood.dbNum);
                    hasUpdated = true;
                    break;
                }
            }

            if (!hasUpdated) {
                mOrderFoodList.add(orderFood);
                orderFood.mFoodInfo.incCurMenuNum(orderFood.dbNum);
                // a new set meal brings its detail lines along
                if (orderFood.mFoodInfo.bIsMainTc
                        && BizDataMgr.setMealItemMap
                                .containsKey(orderFood.mFoodInfo.sCode)) {
                    ArrayList tcItems = (ArrayList) BizDataMgr.setMealItemMap
                            .get(orderFood.mFoodInfo.sCode);
                    Iterator iterator = tcItems.iterator();
                    do {
                        if (!iterator.hasNext())
                            break;
                        PriceItem tcItem = (PriceItem) iterator.next();
                        // Price items whose name is not a known food code are skipped. A price of
                        // 2 and an order of 3 make a detail line of 6, and detail lines do not
                        // raise their food's count here.
                        if (BizDataMgr.foodInfoMap.containsKey(tcItem.name)) {
                            FoodInfoRecord fi = BizDataMgr.foodInfoMap
                                    .get(tcItem.name);
                            OrderFood orderTcFood = new OrderFood(fi,
                                    tcItem.price.doubleValue() * orderFood.dbNum, "");
                            orderTcFood.sTcCode = tcItem.sortKey;
                            orderTcFood.iTcGroupId = tcItem.order;
                            mOrderFoodList.add(orderTcFood);
                        }
                    } while (true);
                }
            } else if ((orderFood.mFoodInfo.bIsMainTc)
                    && (BizDataMgr.setMealItemMap.containsKey(orderFood.mFoodInfo.sCode))) {
                for (Iterator iterator = mOrderFoodList.iterator(); iterator
                        .hasNext();) {
                    OrderFood orderFoodItem = (OrderFood) iterator.next();
                    // Relies on sTcCode being non-null, which both constructors ensure.
                    if(orderFoodItem.sTcCode.equals(orderFood.mFoodInfo.sCode)){
                        ArrayList priceList = (ArrayList)BizDataMgr.setMealItemMap.get(orderFood.mFoodInfo.sCode);
                        for(Iterator priceIterator = priceList.iterator(); priceIterator.hasNext();)
                        {
                            PriceItem priceItem = (PriceItem)priceIterator.next();
                            if(priceItem.order == orderFoodItem.iTcGroupId)
                            {
                                orderFoodItem.dbNum = priceItem.price* orderFoodNewNum;
                                break;
                            }
                        }

                    }
                }
            }
        }

        public void removeFood(int index) {
            if (index < mOrderFoodList.size()) {
                OrderFood currentOrderFood = (OrderFood) mOrderFoodList.get(index);
                double num = currentOrderFood.dbNum;
                // A main dish passes its own code, so its details go too. A detail line passes its
                // sTcCode, which removes its sibling details and any line whose food code equals
                // that value, lowering that line's count.
                String tcCode = (currentOrderFood.mFoodInfo.bIsMainTc) ? currentOrderFood.mFoodInfo.sCode
                        : ((currentOrderFood.sTcCode != null) && (!currentOrderFood.sTcCode
                                .isEmpty())) ? currentOrderFood.sTcCode : "";
                // The count is lowered here because removeTcDetail lowers counts only for lines it
                // matches by food code.
                currentOrderFood.mFoodInfo.incCurMenuNum(-num);
                mOrderFoodList.remove(index);
                removeTcDetail(tcCode);

            }
        }

        public void removeFood(String foodItem, double num) {
            String tcCode = "";
            // Acts only on the first plain line of the food; a food that is absent leaves tcCode
            // empty, so nothing is removed.
            for (Iterator iterator = mOrderFoodList.iterator(); iterator.hasNext();) {
                OrderFood orderFood = (OrderFood) iterator.next();
                if (!orderFood.mFoodInfo.sCode.equals(foodItem))
                    continue;
                if (!orderFood.sTcCode.isEmpty())
                    continue;
                // A larger quantity is reduced through setNum, so 5 minus 2 leaves 3 and the
                // details are rescaled.
                if (orderFood.dbNum > num) {
                    orderFood.setNum(orderFood.dbNum - num);
                    tcCode = "";
                    break;
                }
                // Otherwise the line is removed and the count drops by num rather than by the
                // line's quantity; the loop breaks right after, so the iterator is not used again
                // after the list changes.
                mOrderFoodList.remove(orderFood);
                orderFood.mFoodInfo.incCurMenuNum(-num);
                if (orderFood.mFoodInfo.bIsMainTc) {
                    tcCode = orderFood.mFoodInfo.sCode;
                    break;
                }
                if ((orderFood.sTcCode != null) && (!orderFood.sTcCode.isEmpty()))
                    tcCode = orderFood.sTcCode;
                break;
            }

            removeTcDetail(tcCode);
        }

        public void reset(boolean bWholeReset) {
            // Either way, every food's count is zeroed, even foods this menu never held. The desk
            // is then refilled from the preference binding when it names a known desk. sCardNo and
            // iDeskState are untouched.
            mOrderFoodList.clear();
            if (bWholeReset) {
                sDeskCode = "";
                sDeskName = "";
            }
            sOrderNote = "";
            sOrderSeqId = "";
            sPushUUID = "";
            if (ydcpMoney != null)
                ydcpMoney.selected = false;
            // The loop body is empty; the update clause zeroes each food in turn.
            for (Iterator iterator = BizDataMgr.foodInfoList.iterator(); iterator
                    .hasNext(); ((FoodInfoRecord) iterator.next())
                    .resetCurMenuNum(0.0D))
                ;
            if (bWholeReset)
                mOrderFoodSentList.clear();
            String deskBind = AppPreferences.getDeskBinded(AppContext.getContext());
            if (deskBind.length() > 0) {
                DeskInfo deskInfo = BizDataMgr.roomInfoMap.get(deskBind);
                if (deskInfo != null) {
                    sDeskCode = deskInfo.code;
                    sDeskName = deskInfo.name;
                }
            }
        }

        public void setDeskCode(String deskCode) {
            // Ignored when isModeSel() is true, because getDeskCode then reads the static field.
            if (!AppPreferences.isModeSel())
                sDeskCode = deskCode;
        }

        public void setDeskName(String deskName) {
            if (!AppPreferences.isModeSel())
                sDeskName = deskName;
        }

        public void setDeskStatus(int deskStatus) {
            // Stored in every mode, though getDeskStatus reports 1 when isModeSel() is true.
            iDeskState = deskStatus;
        }
    }
}
