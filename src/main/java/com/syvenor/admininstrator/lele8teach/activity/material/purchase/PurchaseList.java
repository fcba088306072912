/*
 * Plain data holders for a paged purchase list: a status, a message, page counters and a list of
 * PurchaseLBean records. Each class is only private fields with one getter and one setter per
 * field and no other logic. All three are Serializable, which lets a single PurchaseLBean travel
 * as an Intent extra, as the detail screen reads it under "bean", and lets the nested beans be
 * serialized along with the outer object.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import java.io.Serializable;
import java.util.List;

public class PurchaseList implements Serializable {

	private PageInfoBean PageInfo;
	private String Status;
	private String Msg;
	/**
	 * Records of the list; each element is what the detail screen displays and reviews, and it may
	 * be null until set.
	 */
	private List<PurchaseLBean> PurchaseL;

	public PageInfoBean getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(PageInfoBean PageInfo) {
		this.PageInfo = PageInfo;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String Msg) {
		this.Msg = Msg;
	}

	public List<PurchaseLBean> getPurchaseL() {
		return PurchaseL;
	}

	public void setPurchaseL(List<PurchaseLBean> PurchaseL) {
		this.PurchaseL = PurchaseL;
	}


	/**
	 * Paging counters, all 0 until set: total items, items per page, current page and total pages.
	 */
	public static class PageInfoBean implements Serializable {

		private int TotalItems;
		private int ItemsPerPage;
		private int CurrentPage;
		private int TotalPages;

		public int getTotalItems() {
			return TotalItems;
		}

		public void setTotalItems(int TotalItems) {
			this.TotalItems = TotalItems;
		}

		public int getItemsPerPage() {
			return ItemsPerPage;
		}

		public void setItemsPerPage(int ItemsPerPage) {
			this.ItemsPerPage = ItemsPerPage;
		}

		public int getCurrentPage() {
			return CurrentPage;
		}

		public void setCurrentPage(int CurrentPage) {
			this.CurrentPage = CurrentPage;
		}

		public int getTotalPages() {
			return TotalPages;
		}

		public void setTotalPages(int TotalPages) {
			this.TotalPages = TotalPages;
		}
	}

	/**
	 * Every field shown on the detail screen is a String, including prices, counts and stock, so
	 * values are printed as received with no number formatting or arithmetic.
	 */
	public static class PurchaseLBean implements Serializable {

		/**
		 * Sent as UniStr to identify the record to the review endpoints; PurchaseNum, by contrast,
		 * is only displayed.
		 */
		private String PurchaseCode;
		/**
		 * Status text that the detail screen compares against fixed values to pick its status
		 * image.
		 */
		private String ApprovalName;
		private String ApprovalStatus;
		private String ReviewTime;
		private String ReviewName;
		/**
		 * This record's own user code; the review request sends the signed-in user's code from
		 * RoleJudgeTools instead.
		 */
		private String UserCode;
		private String PurchaseNum;
		private String MaterialName;
		/**
		 * Typed Object, unlike the other fields, so whatever value it holds must itself be
		 * Serializable for the bean to pass through an Intent.
		 */
		private Object MaterialCode;
		private String SpecificModel;
		private String UnitMeasure;
		private String UnitPrice;
		private String MaterialCount;
		private String TotalPrice;
		private String Storage;
		private String ApplyTime;
		private String ApplyName;
		private String MerchantName;
		private String ContactNum;
		private String Des;

		public String getPurchaseCode() {
			return PurchaseCode;
		}

		public void setPurchaseCode(String PurchaseCode) {
			this.PurchaseCode = PurchaseCode;
		}

		public String getApprovalName() {
			return ApprovalName;
		}

		public void setApprovalName(String ApprovalName) {
			this.ApprovalName = ApprovalName;
		}

		public String getApprovalStatus() {
			return ApprovalStatus;
		}

		public void setApprovalStatus(String ApprovalStatus) {
			this.ApprovalStatus = ApprovalStatus;
		}

		public String getReviewTime() {
			return ReviewTime;
		}

		public void setReviewTime(String ReviewTime) {
			this.ReviewTime = ReviewTime;
		}

		public String getReviewName() {
			return ReviewName;
		}

		public void setReviewName(String ReviewName) {
			this.ReviewName = ReviewName;
		}

		public String getUserCode() {
			return UserCode;
		}

		public void setUserCode(String UserCode) {
			this.UserCode = UserCode;
		}

		public String getPurchaseNum() {
			return PurchaseNum;
		}

		public void setPurchaseNum(String PurchaseNum) {
			this.PurchaseNum = PurchaseNum;
		}

		public String getMaterialName() {
			return MaterialName;
		}

		public void setMaterialName(String MaterialName) {
			this.MaterialName = MaterialName;
		}

		public Object getMaterialCode() {
			return MaterialCode;
		}

		public void setMaterialCode(Object MaterialCode) {
			this.MaterialCode = MaterialCode;
		}

		public String getSpecificModel() {
			return SpecificModel;
		}

		public void setSpecificModel(String SpecificModel) {
			this.SpecificModel = SpecificModel;
		}

		public String getUnitMeasure() {
			return UnitMeasure;
		}

		public void setUnitMeasure(String UnitMeasure) {
			this.UnitMeasure = UnitMeasure;
		}

		public String getUnitPrice() {
			return UnitPrice;
		}

		public void setUnitPrice(String UnitPrice) {
			this.UnitPrice = UnitPrice;
		}

		public String getMaterialCount() {
			return MaterialCount;
		}

		public void setMaterialCount(String MaterialCount) {
			this.MaterialCount = MaterialCount;
		}

		public String getTotalPrice() {
			return TotalPrice;
		}

		public void setTotalPrice(String TotalPrice) {
			this.TotalPrice = TotalPrice;
		}

		public String getStorage() {
			return Storage;
		}

		public void setStorage(String Storage) {
			this.Storage = Storage;
		}

		public String getApplyTime() {
			return ApplyTime;
		}

		public void setApplyTime(String ApplyTime) {
			this.ApplyTime = ApplyTime;
		}

		public String getApplyName() {
			return ApplyName;
		}

		public void setApplyName(String ApplyName) {
			this.ApplyName = ApplyName;
		}

		public String getMerchantName() {
			return MerchantName;
		}

		public void setMerchantName(String MerchantName) {
			this.MerchantName = MerchantName;
		}

		public String getContactNum() {
			return ContactNum;
		}

		public void setContactNum(String ContactNum) {
			this.ContactNum = ContactNum;
		}

		/**
		 * Free-text description, shown on the detail screen after its caption.
		 */
		public String getDes() {
			return Des;
		}

		public void setDes(String Des) {
			this.Des = Des;
		}
	}
}
