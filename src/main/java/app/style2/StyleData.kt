package app.style2

data class StyleData(val type:Int, val data:Any) {
    override fun equals(other: Any?): Boolean = if(this === other) true else if(other !is StyleData) false else !(data != other.data || type != other.type)
    /**
     * Example: data hash 10 and type 2 give 10 * 31 + 2 = 312.
     */
    override fun hashCode(): Int = (data.hashCode() * 31 + type)
    override fun toString(): String = "StyleData(data=$data, type=$type)"
}
