/*
 * Data class pairing an Int img with a String text.
 */
package com.selbenix.statusdownloader.model

data class ListModel(
    val img: Int,
    val text: String
)
