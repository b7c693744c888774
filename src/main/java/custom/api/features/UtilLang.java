/*
 * Picks one of three word forms for a count by the three-form plural rule of Russian, optionally
 * adding a prefix word and the number itself; all four methods use the same branch tests.
 */
package custom.api.features;

public class UtilLang {

    // Pluralise with prefix word and number
    public static String choosePluralMerge(long number, String prefixOne, String prefixTwo, String prefixFive, String caseOne, String caseTwo, String caseFive) {
        // The number text is taken before Math.abs, so -3 prints as "-3" but picks the same form
        // as 3.
        String str = Long.toString(number) + " ";
        number = Math.abs(number);
        // The one form covers numbers ending in 1 except those ending in 11: 1 and 21 pick
        // caseOne, while 11 and 111 fall through to caseFive.
        if (number % 10 == 1 && !(number%100 == 11)) {
            str = prefixOne + " " + str;
            str += caseOne;
        } else if ((number % 10 >= 2 && number % 10 <= 4) && (number % 100 < 10 || number % 100 >= 20)) {
            str = prefixTwo + " " + str;
            str += caseTwo;
        } else {
            // The result reads prefix, space, number, space, word, e.g. for 5 it is prefixFive,
            // then "5", then caseFive.
            str = prefixFive + " " + str;
            str += caseFive;
        }
        return str;
    }

    // Pluralise with prefix word, without number
    public static String choosePlural(long number, String prefixOne, String prefixTwo, String prefixFive, String caseOne, String caseTwo, String caseFive) {
        String str = "";
        number = Math.abs(number);
        if (number % 10 == 1 && !(number%100 == 11)) {
            // With str empty, this gives the prefix and the word separated by one space.
            str = prefixOne + " " + str;
            str += caseOne;
        } else if ((number % 10 >= 2 && number % 10 <= 4) && (number % 100 < 10 || number % 100 >= 20)) {
            str = prefixTwo + " " + str;
            str += caseTwo;
        } else {
            str = prefixFive + " " + str;
            str += caseFive;
        }
        return str;
    }

    // Pluralise with number
    public static String choosePluralMerge(long number, String caseOne, String caseTwo, String caseFive) {
        String str = Long.toString(number) + " ";
        number = Math.abs(number);
        if (number % 10 == 1 && !(number%100 == 11)) {
            str += caseOne;
        } else if ((number % 10 >= 2 && number % 10 <= 4) && (number % 100 < 10 || number % 100 >= 20)) {
            str += caseTwo;
        } else {
            str += caseFive;
        }
        return str;
    }

    // Pluralise without number
    public static String choosePlural(long number, String caseOne, String caseTwo, String caseFive) {
        String str = "";
        number = Math.abs(number);
        if (number % 10 == 1 && !(number%100 == 11)) {
            str += caseOne;
        } else if ((number % 10 >= 2 && number % 10 <= 4) && (number % 100 < 10 || number % 100 >= 20)) {
            str += caseTwo;
        } else {
            str += caseFive;
        }
        return str;
    }

}
