#!/usr/bin/env python3
"""Make AAR res/ dirs (written for aapt2) digestible by aapt 1.

Usage: fix_aar_res.py RESDIR...   (in aapt -S precedence order; the first one is the app's and is
only read, the others are rewritten in place; run on the exploded copies under target/ only)

Fixes:
  1. <id name="x"/>                          -> <item type="id" name="x"/>     ("Found tag id where item is expected")
  2. <attr name="android:foo" format="..."/> inside <declare-styleable> -> format dropped
                                             ("Attribute "android:alpha" has already been defined")
  3. the same attr defined (format= or enum/flag children) in several dirs: the first (highest
     precedence) definition wins; later ones become plain references / are removed
                                             ("Attribute "x" already defined with incompatible format")
  4. the same attr listed twice in one declare-styleable -> duplicate removed
  5. "@id/x" -> "@+id/x" in non-values XML (aapt 1 fails on forward references to ids declared
     later in the same layout: "No resource found that matches the given name ... '@id/...'")
"""
import glob, os, sys
from xml.dom import minidom

def is_def(attr):
    return attr.hasAttribute('format') or any(
        c.nodeType == c.ELEMENT_NODE and c.tagName in ('enum', 'flag') for c in attr.childNodes)

def strip_to_ref(attr):
    if attr.hasAttribute('format'):
        attr.removeAttribute('format')
    for c in list(attr.childNodes):
        attr.removeChild(c)

def main(dirs):
    defined = set()
    changed_files = 0
    for i, d in enumerate(dirs):
        for f in sorted(glob.glob(os.path.join(d, 'values*', '*.xml'))):
            with open(f, 'rb') as fh:
                raw = fh.read()
            if b'<attr' not in raw and b'<id ' not in raw and b'<id\n' not in raw:
                continue
            doc = minidom.parseString(raw)
            root = doc.documentElement
            changed = False
            file_defs = set()
            for node in list(root.childNodes):
                if node.nodeType != node.ELEMENT_NODE:
                    continue
                if node.tagName == 'id' and i > 0:                       # 1
                    node.tagName = node.nodeName = 'item'
                    node.setAttribute('type', 'id'); changed = True
                elif node.tagName == 'attr':
                    name = node.getAttribute('name')
                    if is_def(node):
                        if name in defined and i > 0:                     # 3 (top level)
                            root.removeChild(node); changed = True
                        else:
                            file_defs.add(name)
                elif node.tagName == 'declare-styleable':
                    seen = set()
                    for a in [c for c in node.childNodes if c.nodeType == c.ELEMENT_NODE and c.tagName == 'attr']:
                        name = a.getAttribute('name')
                        if i > 0 and name in seen:                        # 4
                            node.removeChild(a); changed = True; continue
                        seen.add(name)
                        if name.startswith('android:'):
                            if i > 0 and is_def(a):                       # 2
                                strip_to_ref(a); changed = True
                        elif is_def(a):
                            if name in defined and i > 0:                 # 3 (in styleable)
                                strip_to_ref(a); changed = True
                            else:
                                file_defs.add(name)
            defined |= file_defs
            if changed:
                changed_files += 1
                with open(f, 'wb') as fh:
                    fh.write(doc.toxml(encoding='utf-8'))
        if i == 0:
            continue
        for f in sorted(glob.glob(os.path.join(d, '*', '*.xml'))):
            if os.path.basename(os.path.dirname(f)).startswith('values'):
                continue
            with open(f, 'rb') as fh:
                raw = fh.read()
            if b'"@id/' in raw:                                            # 5
                with open(f, 'wb') as fh:
                    fh.write(raw.replace(b'"@id/', b'"@+id/'))
                changed_files += 1
    print(f'fix_aar_res: rewrote {changed_files} files in {len(dirs) - 1} AAR res dirs')

if __name__ == '__main__':
    main(sys.argv[1:])
