/*
 * Holds a singleton with an id-to-stack map, plus a static lookup that turns food item ids into
 * canner charge values. The static lookup does not consult the map.
 */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class CannerRecipes
{
    public static final CannerRecipes smelting()
    {
        return smeltingBase;
    }

    private CannerRecipes()
    {
        smeltingList = new HashMap();
    }

    public void addSmelting(int i, ItemStack itemstack)
    {
        smeltingList.put(i, itemstack);
    }

    /**
     * Plain id checks with no else; an unlisted id stays 0. For example, a golden apple gives 12
     * and a cookie gives 1.
     */
    public static int getSmeltingResult(int id) {
        byte charge = 0;

        if(id == Item.APPLE.id) charge = 2;
        if(id == Item.BREAD.id) charge = 3;
        if(id == Item.PORK.id) charge = 2;
        if(id == Item.GRILLED_PORK.id) charge = 4;
        if(id == Item.GOLDEN_APPLE.id) charge = 12;
        if(id == Item.RAW_FISH.id) charge = 1;
        if(id == Item.COOKED_FISH.id) charge = 2;
        if(id == Item.MUSHROOM_SOUP.id) charge = 4;
        if(id == Item.COOKIE.id) charge = 1;

        return charge;
    }


    /**
     * Built when the class loads, so smelting() always returns this one instance.
     */
    private static final CannerRecipes smeltingBase = new CannerRecipes();
    private Map smeltingList;

}
