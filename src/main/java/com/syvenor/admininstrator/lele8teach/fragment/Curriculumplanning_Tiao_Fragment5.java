package com.syvenor.admininstrator.lele8teach.fragment;

/**
 * Curriculumplanning_Tiao 的第 5 个标签页，与第一页相同。
 */
public class Curriculumplanning_Tiao_Fragment5 extends Curriculumplanning_Tiao_Fragment1 {
}
