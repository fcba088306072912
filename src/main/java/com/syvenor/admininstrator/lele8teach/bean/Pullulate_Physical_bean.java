/*
 * Models three levels of nesting. The outer object holds TypeAListBean entries, each with a GrDate
 * string and a list of TypeBListBean. Each TypeBListBean holds ItemListBean entries that pair an
 * ItemValue with an ItemUnit. Reaching one value takes three list steps, for example
 * getTypeAList().get(0).getTypeBList().get(0).getItemList().get(0).getItemValue().
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class Pullulate_Physical_bean {

    private List<TypeAListBean> TypeAList;

    public List<TypeAListBean> getTypeAList() {
        return TypeAList;
    }

    public void setTypeAList(List<TypeAListBean> TypeAList) {
        this.TypeAList = TypeAList;
    }

    /**
     * Any list on that path is null if it was never set, so code walking down the levels must
     * check each one.
     */
    public static class TypeAListBean {

        private List<TypeBListBean> TypeBList;
        private String GrDate;

        public List<TypeBListBean> getTypeBList() {
            return TypeBList;
        }

        public void setTypeBList(List<TypeBListBean> TypeBList) {
            this.TypeBList = TypeBList;
        }

        public String getGrDate() {
            return GrDate;
        }

        public void setGrDate(String GrDate) {
            this.GrDate = GrDate;
        }

        public static class TypeBListBean {

            private List<ItemListBean> ItemList;

            public List<ItemListBean> getItemList() {
                return ItemList;
            }

            public void setItemList(List<ItemListBean> ItemList) {
                this.ItemList = ItemList;
            }

            public static class ItemListBean {

                /**
                 * ItemValue is held as a String, so the caller must parse any numeric value and
                 * read it together with ItemUnit.
                 */
                private String ItemValue;
                private String ItemUnit;

                public String getItemValue() {
                    return ItemValue;
                }

                public void setItemValue(String ItemValue) {
                    this.ItemValue = ItemValue;
                }

                public String getItemUnit() {
                    return ItemUnit;
                }

                public void setItemUnit(String ItemUnit) {
                    this.ItemUnit = ItemUnit;
                }
            }
        }
    }
}
