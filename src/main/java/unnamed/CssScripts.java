/*
 * Builds javascript: URL strings that, when loaded into a web view, add a style element forcing
 * text and background colours with !important so ordinary page rules cannot override them. The
 * light and dark scripts restyle only the body, while darkThemeScriptAll uses the * selector and
 * so recolours every element.
 */
package unnamed;

public class CssScripts {

    public static String lightThemeScript() {
        return "javascript:(function() {"
                + "var node = document.createElement('style');"
                + "node.type = 'text/css';"
                + "node.innerHTML = 'body {"
                + "    color: rgb(0,0,0) !important;"
                + "    background-color: rgb(255,255,255) !important;"
                + "}';"
                + "document.head.appendChild(node);"
                + "    })().trimIndent()";
    }

    public static String darkThemeScript() {
        return "javascript:(function() {"
                + "var node = document.createElement('style');"
                + "node.type = 'text/css';"
                + "node.innerHTML = 'body {"
                + "    color: rgb(255,255,255) !important;"
                + "    background-color: rgb(33,33,33) !important;"
                + "}';"
                + "document.head.appendChild(node);"
                + "    })().trimIndent()";
    }

    public static String darkThemeScriptAll() {
        // The script sets the CSS through styleSheet.cssText when the style element has that
        // property and otherwise appends it as a text node, then adds the style to the first head
        // element.
        return "javascript: (function () { var css = '* {"
                + "color: rgb(255,255,255) !important; "
                + "background-color: rgb(33,33,33) !important;"
                + "}'," +
                "head = document.getElementsByTagName('head')[0]," +
                "style = document.createElement('style');" +
                "style.type = 'text/css';" +
                "if (style.styleSheet){style.styleSheet.cssText = css;} else {" +
                "style.appendChild(document.createTextNode(css));" +
                "}head.appendChild(style);}());";
    }
}
