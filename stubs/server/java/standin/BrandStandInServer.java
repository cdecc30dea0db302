// Stand-in for the brand ad server (service endpoint brand.ad.url): keeps the brand campaigns it is
// given and answers the brand request with them as the brand SDK's AdResponse flatbuffer; serves
// each campaign's picture (a solid PNG of the campaign's colour) under /brand/img/<id>.png.
package standin;

import com.google.flatbuffers.FlatBufferBuilder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class BrandStandInServer extends StandInServer {
    private static final class Brand {
        int id;
        String name;
        String title;
        int duration;
        int quota;
        int rgb;
    }

    private final List<Brand> brands = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private int port;

    public BrandStandInServer() {
        super("brand");
    }

    @Override
    public synchronized StandInServer start(int port) throws java.io.IOException {
        this.port = port;
        return super.start(port);
    }

    /** A campaign of type {@code id} (0 brand, 1 event, 2 update) shown for {@code duration} s. */
    public synchronized BrandStandInServer addBrand(int id, String name, String title, int duration, int quota, int rgb) {
        Brand b = new Brand();
        b.id = id;
        b.name = name;
        b.title = title;
        b.duration = duration;
        b.quota = quota;
        b.rgb = rgb;
        brands.add(b);
        return this;
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public String imageUrl(String name) {
        return "http://127.0.0.1:" + port + "/brand/img/" + name + ".png";
    }

    @Override
    protected synchronized byte[] answerBytes(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        if (path.startsWith("/brand/img/")) {
            String name = path.substring("/brand/img/".length()).replace(".png", "");
            for (Brand b : brands) {
                if (b.name.equals(name)) {
                    requests.add("img " + name);
                    return png(b.rgb);
                }
            }
            throw new IllegalArgumentException("no picture " + name);
        }
        // The brand request: a type byte (1), then the length and CRC of its secure payload.
        if (!"POST".equals(method) || body.length < 9 || body[0] != 1) {
            throw new IllegalArgumentException("not a brand request");
        }
        requests.add("list");
        keep("{\"path\":\"" + path + "\",\"bytes\":" + body.length + "}");
        return list();
    }

    @Override
    protected String answer(String method, String path, Map<String, String> query, byte[] body) {
        throw new UnsupportedOperationException();
    }

    /** AdResponse: version (slot 1), items (slot 4); AdItemTable and OptionTable as the SDK reads them. */
    private byte[] list() {
        FlatBufferBuilder fbb = new FlatBufferBuilder(1024);
        int[] items = new int[brands.size()];
        for (int i = 0; i < brands.size(); i++) {
            Brand b = brands.get(i);
            int key = b.title == null ? 0 : fbb.createString(b.title);
            int label = fbb.createString(imageUrl(b.name));
            fbb.startObject(5);
            fbb.addOffset(2, label, 0);
            if (key != 0) {
                fbb.addOffset(0, key, 0);
            }
            int option = fbb.endObject();
            int options = fbb.createVectorOfTables(new int[]{option});
            int name = fbb.createString(b.name);
            fbb.startObject(13);
            fbb.addInt(0, b.id, -1);
            fbb.addOffset(1, name, 0);
            fbb.addInt(3, b.duration, 0);
            fbb.addInt(5, b.quota, 0);
            fbb.addOffset(11, options, 0);
            items[i] = fbb.endObject();
        }
        int vector = fbb.createVectorOfTables(items);
        fbb.startObject(5);
        fbb.addOffset(4, vector, 0);
        fbb.addInt(1, 0, 0);
        fbb.finish(fbb.endObject());
        return fbb.sizedByteArray();
    }

    private static byte[] png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
