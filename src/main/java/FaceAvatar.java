/*
 * Builds a layered face avatar from six sprite parts (face, mouth, eyes, hair, hat and a prop
 * layer) and lets the caller change which frame each part shows. loadParams fills the frames from
 * an ampersand-separated string, the setters and nextFrame/previousFrame change single parts, and
 * draw or drawWithHat paint the layers in a fixed order. The frame bytes and the values array are
 * shared state: values keeps the same per-part indices as the string (0 hair, 1 eyes, 2 mouth, 3
 * face, 4 prop, 5 hat), so getValues can hand them back. createSprites runs from the constructor
 * and must finish before any setter or draw call, since each one reads sprite frame counts.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FaceAvatar {
    public Sprite[] faceSprites;
    public Sprite[] mouthSprites;
    public Sprite[] eyesSprites;
    public Sprite[] hairSprites;
    public Sprite[] hatSprites;
    public Sprite[] propexSprites = null;
    private byte faceFrame;
    private byte mouthFrame;
    private byte eyesFrame;
    private byte hairFrame;
    private byte propexFrame;
    public byte hatFrame;
    /**
     * Per-part copy of the frames, indexed as in loadParams and read by getValues, so every frame
     * change also writes here.
     */
    public byte[] values = new byte[6];
    public byte[] extra = null;
    public byte index;
    public String[] parts;
    /**
     * Holds seven parsed integers, but only the first six are applied. A slot keeps its previous
     * value when its field is empty, because params is not cleared between calls.
     */
    public int[] params = new int[7];

    public FaceAvatar(Image[] images) {
        this.createSprites(images);
    }

    // Parses "hair&eyes&mouth&face&propex&hat&..." into frame indices
    public void loadParams(String data) {
        // The loop below reads parts[0] to parts[6], so the string needs at least seven fields,
        // e.g. "2&1&0&3&0&0&0".
        this.parts = GameScreen.split(data, "&");
        this.index = 0;

        while (this.index < this.params.length) {
            if (!"".equals(this.parts[this.index]) && this.parts[this.index] != null) {
                this.params[this.index] = Integer.parseInt(this.parts[this.index]);
            }

            ++this.index;
        }

        // Each setter rejects a frame outside 0..frameCount-1 and keeps the old one, so a bad
        // number leaves that part unchanged; e.g. hair 9 with 5 hair frames is ignored.
        this.setFaceFrame((byte) this.params[3]);
        this.setMouthFrame((byte) this.params[2]);
        this.setEyesFrame((byte) this.params[1]);
        this.setHairFrame((byte) this.params[0]);
        this.setPropexFrame((byte) this.params[4]);
        this.setHatFrame((byte) this.params[5]);
    }

    public void setEyesFrame(byte frame) {
        if (frame >= 0 && frame < this.eyesSprites[0].getFrameCount()) {
            this.eyesFrame = frame;
            this.values[1] = this.eyesFrame;
        }

    }

    public void setFaceFrame(byte frame) {
        if (frame >= 0 && frame < this.faceSprites[0].getFrameCount()) {
            this.faceFrame = frame;
            this.values[3] = this.faceFrame;
        }

    }

    public void setHairFrame(byte frame) {
        if (frame >= 0 && frame < this.hairSprites[0].getFrameCount()) {
            this.hairFrame = frame;
            // Every setter mirrors its frame into values, at its loadParams index.
            this.values[0] = this.hairFrame;
        }

    }

    public void setMouthFrame(byte frame) {
        if (frame >= 0 && frame < this.mouthSprites[0].getFrameCount()) {
            this.mouthFrame = frame;
            this.values[2] = this.mouthFrame;
        }

    }

    public void setPropexFrame(byte frame) {
        if (frame >= 0 && frame < this.propexSprites[0].getFrameCount()) {
            this.propexFrame = frame;
            this.values[4] = this.propexFrame;
        }

    }

    public void setHatFrame(byte frame) {
        // A hat frame of 0 passes this check, and draw treats it as no hat.
        if (frame >= 0 && frame < this.hatSprites[0].getFrameCount()) {
            this.hatFrame = frame;
            this.values[5] = this.hatFrame;
        }

    }

    public void createSprites(Image[] images) {
        // Each part holds one sprite, so only slot 0 is ever created, and the draw and step
        // methods index [0] throughout.
        this.faceSprites = new Sprite[1];
        this.mouthSprites = new Sprite[1];
        this.eyesSprites = new Sprite[1];
        this.hairSprites = new Sprite[1];
        this.hatSprites = new Sprite[1];
        this.propexSprites = new Sprite[1];

        byte slot;
        // images needs at least five entries: 0 face, 1 mouth, 2 eyes, 3 shared by hair and hat, 4
        // prop. Each sprite loads its layout from a /tx resource numbered by slot.
        for (slot = 0; slot < this.faceSprites.length; ++slot) {
            this.faceSprites[slot] = new Sprite("/tx/Face_" + slot + ".sprite", images[0]);
        }

        for (slot = 0; slot < this.mouthSprites.length; ++slot) {
            this.mouthSprites[slot] = new Sprite("/tx/Mouth_" + slot + ".sprite", images[1]);
        }

        for (slot = 0; slot < this.eyesSprites.length; ++slot) {
            this.eyesSprites[slot] = new Sprite("/tx/Eyes_" + slot + ".sprite", images[2]);
        }

        for (slot = 0; slot < this.hairSprites.length; ++slot) {
            this.hairSprites[slot] = new Sprite("/tx/Hair_" + slot + ".sprite", images[3]);
            // Hat sprites are built inside the hair loop, which covers every hat slot only while
            // both arrays have the same length.
            this.hatSprites[slot] = new Sprite("/tx/Hat_" + slot + ".sprite", images[3]);
        }

        for (slot = 0; slot < this.propexSprites.length; ++slot) {
            this.propexSprites[slot] = new Sprite("/tx/Propex_" + slot + ".sprite", images[4]);
        }

    }

    public void draw(Graphics graphics, int x, int y, boolean showMouth) {
        // Every layer is painted 40 pixels below the given y at the same x, so the layers overlap
        // exactly and later paints cover earlier ones.
        y += 40;
        // Frames are pushed into the sprites before painting because drawWithHat may have left a
        // different frame in the shared hat sprite.
        this.faceSprites[0].setFrame(this.faceFrame);
        this.mouthSprites[0].setFrame(this.mouthFrame);
        this.eyesSprites[0].setFrame(this.eyesFrame);
        this.hairSprites[0].setFrame(this.hairFrame);
        this.hatSprites[0].setFrame(this.hatFrame);
        this.propexSprites[0].setFrame(this.propexFrame);
        this.faceSprites[0].paint(graphics, x, y);
        // With showMouth false the mouth layer is skipped, leaving the bare face under the eyes.
        if (showMouth) {
            this.mouthSprites[0].paint(graphics, x, y);
        }

        this.eyesSprites[0].paint(graphics, x, y);
        // A hat frame below 1 means no hat: hair and props are shown instead
        if (this.hatFrame < 1) {
            this.hairSprites[0].paint(graphics, x, y);
            this.propexSprites[0].paint(graphics, x, y);
        } else {
            this.hatSprites[0].paint(graphics, x, y);
        }

    }

    /**
     * Draws with a hat chosen by the caller without storing it in hatFrame or values. Unlike draw,
     * it always paints the mouth and never paints the prop layer.
     */
    public void drawWithHat(Graphics graphics, int x, int y, byte hat) {
        y += 40;
        this.faceSprites[0].setFrame(this.faceFrame);
        this.mouthSprites[0].setFrame(this.mouthFrame);
        this.eyesSprites[0].setFrame(this.eyesFrame);
        this.hairSprites[0].setFrame(this.hairFrame);
        this.hatSprites[0].setFrame(hat);
        this.propexSprites[0].setFrame(this.propexFrame);
        this.faceSprites[0].paint(graphics, x, y);
        this.mouthSprites[0].paint(graphics, x, y);
        this.eyesSprites[0].paint(graphics, x, y);
        if (hat < 1) {
            this.hairSprites[0].paint(graphics, x, y);
        } else {
            this.hatSprites[0].paint(graphics, x, y);
        }

    }

    public void previousFrame(int part) {
        // Steps one part back, wrapping the first frame to the last: with 4 face frames, 0 goes to
        // 3. part follows the values indices; any other number changes nothing but the values are
        // still printed.
        byte slot;
        if (part == 3) {
            --this.faceFrame;
            if (this.faceFrame < 0) {
                this.faceFrame = (byte) (this.faceSprites[0].getFrameCount() - 1);
            }

            this.values[part] = this.faceFrame;
        } else if (part == 2) {
            --this.mouthFrame;
            if (this.mouthFrame < 0) {
                this.mouthFrame = (byte) (this.mouthSprites[0].getFrameCount() - 1);
            }

            this.values[part] = this.mouthFrame;
        } else if (part == 1) {
            --this.eyesFrame;
            if (this.eyesFrame < 0) {
                this.eyesFrame = (byte) (this.eyesSprites[0].getFrameCount() - 1);
            }

            this.values[part] = this.eyesFrame;
        } else if (part == 0) {
            --this.hairFrame;
            if (this.hairFrame < 0) {
                this.hairFrame = (byte) (this.hairSprites[0].getFrameCount() - 1);
            }

            this.values[part] = this.hairFrame;
        } else if (part == 4) {
            --this.propexFrame;
            if (this.propexFrame < 0) {
                this.propexFrame = (byte) (this.propexSprites[0].getFrameCount() - 1);
            }

            this.values[part] = this.propexFrame;
        } else if (part == 5) {
            // The hat stops at 1 instead of wrapping, so stepping back from frame 1 stays on 1 and
            // never reaches the hatless frame 0.
            --this.hatFrame;
            if (this.hatFrame < 1) {
                this.hatFrame = 1;
            }

            this.values[part] = this.hatFrame;
        }

        // Logs all six values to the console after each step.
        for (slot = 0; slot < this.values.length; ++slot) {
            System.out.println("FaceAll[" + slot + "]=" + this.values[slot]);
        }

    }

    /**
     * Steps one part forward, wrapping the last frame to 0: with 4 mouth frames, 3 goes to 0.
     */
    public void nextFrame(int part) {
        if (part == 3) {
            ++this.faceFrame;
            if (this.faceFrame > this.faceSprites[0].getFrameCount() - 1) {
                this.faceFrame = 0;
            }

            this.values[part] = this.faceFrame;
        } else if (part == 2) {
            ++this.mouthFrame;
            if (this.mouthFrame > this.mouthSprites[0].getFrameCount() - 1) {
                this.mouthFrame = 0;
            }

            this.values[part] = this.mouthFrame;
        } else if (part == 1) {
            ++this.eyesFrame;
            if (this.eyesFrame > this.eyesSprites[0].getFrameCount() - 1) {
                this.eyesFrame = 0;
            }

            this.values[part] = this.eyesFrame;
        } else if (part == 0) {
            ++this.hairFrame;
            if (this.hairFrame > this.hairSprites[0].getFrameCount() - 1) {
                this.hairFrame = 0;
            }

            this.values[part] = this.hairFrame;
        } else if (part == 4) {
            ++this.propexFrame;
            if (this.propexFrame > this.propexSprites[0].getFrameCount() - 1) {
                this.propexFrame = 0;
            }

            this.values[part] = this.propexFrame;
        } else if (part == 5) {
            // The hat stops at its last frame rather than wrapping: with 5 hat frames, 4 stays 4.
            ++this.hatFrame;
            if (this.hatFrame > this.hatSprites[0].getFrameCount() - 1) {
                this.hatFrame = (byte) (this.hatSprites[0].getFrameCount() - 1);
            }

            this.values[part] = this.hatFrame;
        }

    }

    public byte[] getValues() {
        // Returns the live array, not a copy, so writes by the caller change this avatar's stored
        // values.
        for (byte slot = 0; slot < this.values.length; ++slot) {
            System.out.println("返回的数据=[" + slot + "]=" + this.values[slot]);
        }

        return this.values;
    }
}
