package com.syvenor.admininstrator.lele8teach.adapter;

/**
 * Only named as the type of unused fields in Learningstoriesdetails and EditLearnStory; declares
 * no members.
 */
public class StoryPlBaseAdapter {
}
