/*
 * List item contract adding a department id, a favourite flag, a category and a share link to
 * timed items.
 */
package com.lormerex.roboApp.interfaces;

public interface ParentAllListItemInterface extends SuperWithTimeItem{

    public String getDeptID();

    public void setDeptID(String deptID);

    public boolean isFav();

    public void setFav(boolean fav);

    public String getCat();

    public void setCat(String cat);

    public String getLink_share();

    public void setLink_share(String link_share);
}
