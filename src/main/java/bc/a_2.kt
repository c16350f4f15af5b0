package bc

/** The Apache License 2.0, as named in a notice of the licences dialog. */
class a_2 {
    val name: String get() = "Apache Software License 2.0"
    val url: String get() = "https://www.apache.org/licenses/LICENSE-2.0"

    /** The short notice printed under the copyright line. */
    fun summaryText(copyright: String?): String =
        (if (copyright.isNullOrEmpty()) "" else "$copyright\n\n") +
            "Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use this file " +
            "except in compliance with the License. You may obtain a copy of the License at\n\n    $url\n\n" +
            "Unless required by applicable law or agreed to in writing, software distributed under the " +
            "License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, " +
            "either express or implied. See the License for the specific language governing permissions " +
            "and limitations under the License."
}
