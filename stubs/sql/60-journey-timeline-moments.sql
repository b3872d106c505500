-- The Journey story (app/journey/ui2/LifeDataLoader.kt): my_life_journey, the caller's life items
-- in date order (at most p_limit) with the first year on record. This stand-in's items are the
-- caller's moments (life_moments), each with the count of files attached to it.
create or replace function public.my_life_journey(p_limit int default 500)
returns jsonb language plpgsql stable set search_path = public as $$
begin
  return jsonb_build_object(
    'items', coalesce((select jsonb_agg(x.item order by x.d nulls last) from (
               select m.happened_on as d, jsonb_strip_nulls(jsonb_build_object(
                        'id', m.id, 'src', 'moment', 'kind', m.kind, 'title', m.title,
                        'd', to_char(m.happened_on, 'YYYY-MM-DD'), 'detail', m.note,
                        'extra', jsonb_strip_nulls(jsonb_build_object('mood', m.mood, 'amount', m.amount, 'currency', m.currency)),
                        'file_count', (select count(*) from public.attachments a
                                        where a.entity_type = 'moment' and a.entity_id = m.id),
                        'entity_type', 'moment')) as item
                 from public.life_moments m
                where m.owner_id = auth.uid()
                order by m.happened_on nulls last
                limit greatest(coalesce(p_limit, 500), 0)) x), '[]'::jsonb),
    'first_year', (select extract(year from min(happened_on))::int from public.life_moments where owner_id = auth.uid()));
end $$;
